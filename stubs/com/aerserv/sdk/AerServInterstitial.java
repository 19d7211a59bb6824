package com.aerserv.sdk;

import java.util.Collections;

import standin.Placeholder;

/**
 * Stand-in for AerServ's AerServInterstitial (no real SDK): built with preload on, it loads at once
 * and reports AD_LOADED on the main looper; show() puts up a placeholder box with the word "Ad" and
 * reports AD_IMPRESSION, and closing that box reports AD_DISMISSED.
 */
public class AerServInterstitial {
    private final AerServConfig config;
    private boolean loaded;
    private boolean killed;

    public AerServInterstitial(AerServConfig config) {
        this.config = config;
        if (config.preload) load();
    }

    private void load() {
        Placeholder.post(() -> {
            if (killed) return;
            loaded = true;
            report(AerServEvent.AD_LOADED);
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
