package com.mintegral.msdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Mintegral's SDK (no real SDK), one per process: init with the configuration map of
 * an app id and key completes at once; the user's privacy choices and the units preloaded for the
 * app wall are taken and dropped. Its ads (in com.mintegral.msdk.out and .interstitialvideo.out)
 * fill only after init, and only a test's call to setFailLoads makes them report a failure instead.
 */
public class MIntegralSDK {

    public enum PLUGIN_LOAD_STATUS {
        INITIAL, COMPLETED
    }

    private static boolean failLoads;

    private volatile PLUGIN_LOAD_STATUS status = PLUGIN_LOAD_STATUS.INITIAL;
    private Context context;

    /** For tests: makes every later load of a Mintegral ad fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    /** Whether an ad load now fills: the SDK is initialized and no test made loads fail. */
    public boolean fills() {
        return status == PLUGIN_LOAD_STATUS.COMPLETED && !failLoads;
    }

    /** The application context init was given; null before init. */
    public Context getContext() {
        return context;
    }

    public PLUGIN_LOAD_STATUS getStatus() {
        return status;
    }

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        if (configuration.get("appId") == null || configuration.get("appKey") == null) {
            Log.e("MIntegralSDK", "init without app id or key");
            return;
        }
        this.context = context.getApplicationContext();
        status = PLUGIN_LOAD_STATUS.COMPLETED;
    }

    public void setUserPrivateInfoType(Context context, String key, int value) {
    }

    public void preload(Map<String, Object> properties) {
    }
}
