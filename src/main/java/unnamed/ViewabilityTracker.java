/*
 * Decides when tracked views have been visible long enough to count an impression. trackView
 * registers a view and its item with a VisibilityTracker at the item's minimum visible percent.
 * The tracker's listener puts visible views into a timestamped pending map, drops invisible ones
 * and schedules a check. The check task runs 250 ms later on the main looper, fires onImpression
 * for pending items whose visible time has elapsed, untracks them and reschedules itself while any
 * remain pending. Both maps hold views as weak keys, so a garbage-collected view leaves them
 * without an explicit untrack.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.adclient.android.sdk.nativeads.VisibilityTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Viewability tracker for exposed ad data.
 */
public class ViewabilityTracker {

    @NonNull
    private final Map<View, ViewabilityItem> trackedViews;
    @NonNull
    private final Map<View, Timestamped<ViewabilityItem>> pendingViews;
    @NonNull
    private final VisibilityTracker.VisibilityChecker visibilityChecker;
    @NonNull
    private final VisibilityTracker visibilityTracker;
    @Nullable
    private VisibilityTracker.VisibilityTrackerListener trackerListener;
    @NonNull
    private final Handler handler;
    @NonNull
    private final ViewabilityCheckTask checkTask;

    public ViewabilityTracker(@NonNull Context context) {
        this(new WeakHashMap<View, ViewabilityItem>(),
                new WeakHashMap<View, Timestamped<ViewabilityItem>>(),
                new VisibilityTracker.VisibilityChecker(),
                new VisibilityTracker(context),
                new Handler(Looper.getMainLooper()));
    }

    ViewabilityTracker(@NonNull Map<View, ViewabilityItem> trackedViews,
                       @NonNull Map<View, Timestamped<ViewabilityItem>> pendingViews,
                       @NonNull VisibilityTracker.VisibilityChecker visibilityChecker,
                       @NonNull VisibilityTracker visibilityTracker,
                       @NonNull Handler handler) {
        this.trackedViews = trackedViews;
        this.pendingViews = pendingViews;
        this.visibilityChecker = visibilityChecker;
        this.visibilityTracker = visibilityTracker;
        this.trackerListener = new VisibilityTracker.VisibilityTrackerListener() {
            @Override
            public void onVisibilityChanged(@NonNull List<View> visibleViews,
                                            @NonNull List<View> invisibleViews) {
                // A visible view with no tracked item is removed from the visibility tracker. A
                // pending entry is replaced only when it is missing or holds a different item. An
                // unchanged view therefore keeps its original timestamp across repeated visible
                // callbacks.
                for (View view : visibleViews) {
                    ViewabilityItem item = trackedViews.get(view);
                    if (item == null) {
                        untrackView(view);
                        continue;
                    }
                    Timestamped<ViewabilityItem> pendingViewabilityItem = pendingViews.get(view);
                    if (pendingViewabilityItem == null || !item.equals(pendingViewabilityItem.value)) {
                        pendingViews.put(view, new Timestamped<>(item));
                    }
                }
                // A view that turns invisible loses its pending entry, so its visible time
                // restarts from the next visible callback.
                for (View view : invisibleViews) {
                    removePending(view);
                }
                scheduleCheck();
            }
        };
        this.visibilityTracker.setVisibilityTrackerListener(trackerListener);
        this.handler = handler;
        this.checkTask = new ViewabilityCheckTask();
    }

    /**
     * Tracking the same item instance again does nothing. Any other item first clears the view's
     * old state. Removed or disabled items leave the view untracked.
     */
    public void trackView(View view, @NonNull ViewabilityItem item) {
        if (trackedViews.get(view) == item) {
            return;
        }
        untrackView(view);
        if (item.isRemoved() || item.isDisabled()) {
            return;
        }
        trackedViews.put(view, item);
        visibilityTracker.addView(view, item.getMinVisiblePercent());
    }

    public void untrackView(View view) {
        trackedViews.remove(view);
        removePending(view);
        visibilityTracker.removeView(view);
    }

    /**
     * Empties both maps and the visibility tracker, and drops any queued check.
     */
    public void clearAll() {
        trackedViews.clear();
        pendingViews.clear();
        visibilityTracker.clear();
        handler.removeMessages(0);
    }

    /**
     * Beyond what clearAll does, also destroys the visibility tracker and drops the listener
     * reference.
     */
    public void destroy() {
        clearAll();
        visibilityTracker.destroy();
        trackerListener = null;
    }

    /**
     * Returns early while the handler reports a queued message with what 0. Otherwise it posts the
     * check task to run in 250 ms.
     */
    private void scheduleCheck() {
        if (handler.hasMessages(0)) {
            return;
        }

        handler.postDelayed(checkTask, 250L);
    }

    private void removePending(View view) {
        pendingViews.remove(view);
    }

    class ViewabilityCheckTask implements Runnable {

        @NonNull
        private final ArrayList<View> removedViews;

        public ViewabilityCheckTask() {
            removedViews = new ArrayList<>();
        }

        @Override
        public void run() {
            // Example: an item not yet on screen whose visible duration has not elapsed stays
            // pending. The task reruns every 250 ms until hasRequiredTimeElapsed passes, then
            // calls onImpression and the view is untracked. Items already on screen are untracked
            // without a new impression.
            for (Map.Entry<View, Timestamped<ViewabilityItem>> entry : pendingViews.entrySet()) {
                final View view = entry.getKey();
                final Timestamped<ViewabilityItem> pendingTimeItem = entry.getValue();

                if (!pendingTimeItem.value.isOnScreen()) {
                    // Views that are not ready for an impression yet stay pending.
                    if (pendingTimeItem.value.isImpressed() ||
                            !ViewCompat.isAttachedToWindow(view) || view.getParent() == null ||
                            !visibilityChecker.hasRequiredTimeElapsed(pendingTimeItem.createdAtMillis, pendingTimeItem.value.getVisibleDuration())) {
                        continue;
                    }
                    pendingTimeItem.value.onImpression(view);
                }
                removedViews.add(view);
            }

            // Untracking happens after the loop because untrackView removes entries from
            // pendingViews, which must not change while its entry set is being iterated.
            for (View view : removedViews) {
                ViewabilityTracker.this.untrackView(view);
            }
            removedViews.clear();

            // Reschedules only while views remain pending, so the task stops once every view has
            // been impressed or untracked.
            if (!pendingViews.isEmpty()) {
                scheduleCheck();
            }
        }
    }

}
