/*
 * Shows a Flurry banner inside a frame supplied by the caller and ties its life to Flurry
 * sessions. getWrapper sizes the frame to the client view's format in pixels and installs a new
 * FlurryAdapter in the static listener field. When a session is active, it calls loadBanner, which
 * attaches the frame to the client view and fetches into it. Banner and listener are static and so
 * shared by every wrapper; each wrapper keeps ownListener to tell whether it is still the newest
 * one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adclient.android.sdk.view.AbstractAdClientView;
import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdBanner;

public class FlurryBannerAdapter {

    /**
     * Replaced by each loadBanner call and cleared by the destroy of the wrapper whose listener is
     * still current.
     */
    private static FlurryAdBanner banner;

    private static FlurryAdapter listener;

    public static ViewWebAd getWrapper(final Context context, AbstractAdClientView originalView, FrameLayout adSpace, String adSpaceName) throws Exception {
        ViewWebAd result = null;
        adSpace.setLayoutParams(new ViewGroup.LayoutParams(originalView.getAdType().getPxWidth(originalView),
                originalView.getAdType().getPxHeight(originalView)));
        listener = new FlurryAdapter(originalView);
        final FlurryAdapter ownListener = listener;
        // With no active session, no banner is fetched here, yet a wrapper is still returned. Failure
        // is reported at once only after a first session: before it, the session callback that
        // init set up loads the banner.
        if (FlurryAgent.isSessionActive()) {

                loadBanner(context, originalView, adSpace, adSpaceName);
                // Records that a session has been seen; compareAndSet leaves the flag true if it
                // was already set.
                FlurryAdNetwork.sessionStarted.compareAndSet(false, true);
        } else {
            if (listener != null && FlurryAdNetwork.sessionStarted.get()) {
                listener.onFailedToReceiveAd(originalView, "Error displaying banner ad");
            }
        }
        result = new ViewWebAd(adSpace) {
            @Override
            public void resume() {
                if (FlurryAdNetwork.sessionStarted.get()) {
                    // A session is restarted on resume only once the flag shows that a session was
                    // seen before.
                    FlurryAgent.onStartSession(context);
                }
            }

            @Override
            public void destroy() {
                // Only the newest wrapper clears the shared banner and listener.
                if (listener == ownListener) {
                    if (banner != null) {
                        banner.destroy();
                        banner = null;
                    }
                    listener = null;
                }
                if (FlurryAgent.isSessionActive()) {
                    FlurryAgent.onEndSession(context);
                }
            }
        };
        return result;
    }

    public static void loadBanner(Context context, AbstractAdClientView originalView, FrameLayout adSpace, String adSpaceName) {
        try {
            // The frame is detached from any earlier parent first, because Android rejects adding
            // a view that already has a parent.
            ViewUtils.removeFromParent(adSpace);
            originalView.addView(adSpace);
            originalView.setVisibility(View.VISIBLE);
            banner = new FlurryAdBanner(context, adSpace, adSpaceName);
            banner.setListener(listener);
            banner.fetchAd();
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
        }
    }
}
