package com.aerserv.sdk;

import java.util.Collections;

import standin.Placeholder;

/**
 * Stand-in for AerServ's AerServInterstitial (no real SDK): built with preload on, it loads at once
 * and reports AD_LOADED on the main looper; show() puts up a placeholder box with the word "Ad" and
 * reports AD_IMPRESSION, and closing that box reports AD_DISMISSED. Only a test's call to
 * setFailLoads makes loads report AD_FAILED instead.
 */
public class AerServInterstitial {
    private static boolean failLoads;

    private final AerServConfig config;
    private boolean loaded;
    private boolean killed;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
        if (config.preload) load();
    }

    /** For tests: makes every later load fail (true) or fill again (false). */
    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    private void load() {
        final boolean fail = failLoads;
        Placeholder.post(() -> {
            if (killed) return;
            loaded = !fail;
            report(fail ? AerServEvent.AD_FAILED : AerServEvent.AD_LOADED);
        });
    }

    private void report(AerServEvent event) {
        if (config.eventListener != null) config.eventListener.onAerServEvent(event, Collections.emptyList());
    }

    public void show() {
        if (!loaded || killed) return;
        loaded = false;
        Placeholder.showInterstitial(config.activity, () -> report(AerServEvent.AD_DISMISSED));
        report(AerServEvent.AD_IMPRESSION);
    }

    public void kill() {
        killed = true;
        loaded = false;
    }
}
