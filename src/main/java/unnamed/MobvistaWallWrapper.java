/*
 * Preloads a Mintegral app wall for the ad unit, then polls the SDK's plugin status once a second
 * on a Handler. Load completion or timeout is reported to the listener. showAd opens the wall,
 * applying a title and tab colour if one is set. Each wrapper instance owns its poll counter,
 * Handler, runnable and listener. The static factory sets the params before loadHandler, which
 * needs them, and sets the listener before polling starts.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.adclient.android.sdk.type.ParamsType;
import com.adclient.android.sdk.util.AdClientLog;
import com.adclient.android.sdk.view.AbstractAdClientView;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MtgWallHandler;

import java.util.HashMap;
import java.util.Map;

public class MobvistaWallWrapper {
    /**
     * Counts runs of the poll runnable. It starts at 0 for each wrapper and only the runnable
     * changes it.
     */
    private volatile int time = 0;
    /**
     * new Handler() binds to the Looper of the creating thread, so getWrapper has to run on a
     * thread with a Looper.
     */
    private Handler mHandler = new Handler();
    /**
     * -1 means no colour was configured; tryToOpenWall applies a colour only when this differs.
     */
    private int color = -1;
    private MobvistaAdParams mobvistaAdParams;
    private MobvistaAppWallListener listener;

    public static InterstitialWebAd getWrapper(final Context context, AbstractAdClientView abstractAdClientView, MobvistaAdParams mobvistaAdParams) throws Exception {
        final MobvistaWallWrapper wrapper = new MobvistaWallWrapper();
        wrapper.mobvistaAdParams = mobvistaAdParams;
        // When present, the title background resource ID is cast to Integer and later used for
        // both the title and tab backgrounds.
        Object titleBackgroundResId = abstractAdClientView.getParamParser().a().get(ParamsType.TITLE_BACKGROUND_RES_ID);

        if (titleBackgroundResId != null) {
            wrapper.color = (Integer) titleBackgroundResId;
        }

        wrapper.listener = new MobvistaAppWallListener(abstractAdClientView);
        // Preload runs first, then any pending poll is removed, and the first poll is scheduled
        // one second later.
        wrapper.loadHandler();
        wrapper.resetTimer();
        wrapper.startTimer();

        return new InterstitialWebAd(wrapper.listener) {
            @Override
            public void showAd() {
                try {
                    wrapper.tryToOpenWall(context);
                    if (wrapper.listener != null) {
                        // tryToOpenWall logs its own exceptions and does not rethrow them, so this
                        // catch sees only exceptions thrown by the listener call.
                        wrapper.listener.onAdReceived();
                    }
                } catch (Exception e) {
                    if (wrapper.listener != null) {
                        wrapper.listener.onFailedAd();
                    }
                }
            }
        };
    }

    // Polls the SDK plugin status once a second, giving up after five tries
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // On the sixth run time becomes 6 and exceeds 5. The five earlier runs reschedule,
                // so the failure comes about six seconds after polling starts.
                time++;

                if (MIntegralSDKFactory.getMIntegralSDK().getStatus() == MIntegralSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
                    // The pending post is removed before notifying, so nothing polls after the
                    // listener hears the ad loaded.
                    resetTimer();
                    listener.onAdLoaded();
                } else {
                    if (time > 5) {
                        resetTimer();
                        listener.onFailedAd();
                    } else {
                        startTimer();
                    }
                }
            } catch (Exception e) {
                // An exception from the status check or the listener stops polling and is reported
                // as a failure.
                resetTimer();
                listener.onFailedAd();
            }
        }
    };

    private void loadHandler() throws Exception {
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 3);
        // The preload map carries a layout type and the unit ID from the params.
        preloadMap.put("unit_id", mobvistaAdParams.getAdUnitId());
        MIntegralSDKFactory.getMIntegralSDK().preload(preloadMap);
    }

    private void tryToOpenWall(Context context) throws Exception {
        try {
            Map<String, Object> wallProperties = MtgWallHandler.getWallProperties(mobvistaAdParams.getAdUnitId());

            // The same colour value is written to both the title background and the tab background
            // entry.
            if (color != -1) {
                wallProperties.put("wall_title_background_color", color);
                wallProperties.put("wall_tab_background_id", color);
            }

            MtgWallHandler mWallHandler = new MtgWallHandler(wallProperties, context);
            mWallHandler.startWall();
        } catch (Exception e) {
            AdClientLog.e("AdClientSDK", "", e);
        }
    }

    private void startTimer() {
        // Each call posts one run; the runnable reschedules itself through this method until it
        // finishes.
        mHandler.postDelayed(runnable, 1000);
    }

    private void resetTimer() {
        // Removes every pending post of the runnable from this Handler.
        mHandler.removeCallbacks(runnable);
    }
}
