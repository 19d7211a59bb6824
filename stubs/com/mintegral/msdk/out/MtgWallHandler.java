package com.mintegral.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import standin.Placeholder;

/**
 * Stand-in for Mintegral's app wall (no real SDK): startWall puts up a placeholder box with the
 * word "Ad".
 */
public class MtgWallHandler {

    private final Map<String, Object> properties;
    private final Context context;

    public MtgWallHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
        this.context = context;
    }

    public static Map<String, Object> getWallProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public void startWall() {
        Placeholder.showInterstitial(context, () -> { });
    }
}
