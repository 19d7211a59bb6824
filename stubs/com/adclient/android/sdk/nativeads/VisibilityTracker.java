// Stand-in for the AdClient SDK's visibility tracker (com.adclient.android.sdk.nativeads.VisibilityTracker): checks
// its views on the main looper every 100 ms while it tracks any, and reports which are visible (at least the given
// percentage of their area on screen) and which are not.
package com.adclient.android.sdk.nativeads;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class VisibilityTracker {

    private static final long CHECK_INTERVAL_MILLIS = 100;

    public interface VisibilityTrackerListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    public static class VisibilityChecker {

        public boolean hasRequiredTimeElapsed(long startTimeMillis, int minTimeViewedMillis) {
            return SystemClock.uptimeMillis() - startTimeMillis >= minTimeViewedMillis;
        }

        public boolean isVisible(View view, int minPercentageViewed) {
            Rect rect = new Rect();
            if (view == null || !view.isShown() || view.getParent() == null || !view.getGlobalVisibleRect(rect)) {
                return false;
            }
            long area = (long) view.getWidth() * view.getHeight();
            return area > 0 && 100L * rect.width() * rect.height() >= minPercentageViewed * area;
        }
    }

    private final Map<View, Integer> views = new WeakHashMap<>();
    private final VisibilityChecker checker = new VisibilityChecker();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VisibilityTrackerListener listener;
    private boolean scheduled;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            List<View> visible = new ArrayList<>();
            List<View> invisible = new ArrayList<>();
            for (Map.Entry<View, Integer> entry : new ArrayList<>(views.entrySet())) {
                (checker.isVisible(entry.getKey(), entry.getValue()) ? visible : invisible).add(entry.getKey());
            }
            if (listener != null) {
                listener.onVisibilityChanged(visible, invisible);
            }
            schedule();
        }
    };

    public VisibilityTracker(Context context) {
    }

    public void setVisibilityTrackerListener(VisibilityTrackerListener listener) {
        this.listener = listener;
    }

    public void addView(View view, int minPercentageViewed) {
        views.put(view, minPercentageViewed);
        schedule();
    }

    public void removeView(View view) {
        views.remove(view);
    }

    public void clear() {
        views.clear();
        handler.removeCallbacks(check);
        scheduled = false;
    }

    public void destroy() {
        clear();
        listener = null;
    }

    private void schedule() {
        if (!scheduled && !views.isEmpty()) {
            scheduled = true;
            handler.postDelayed(check, CHECK_INTERVAL_MILLIS);
        }
    }
}
