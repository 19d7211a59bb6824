package com.applovin.sdk;

import standin.Placeholder;

/**
 * Stand-in for AppLovin's postback service (no real SDK): calls no URL (nothing leaves the machine)
 * and reports onPostbackSuccess for it on the main looper.
 */
public class AppLovinPostbackService {

    public void dispatchPostbackAsync(final String url, final AppLovinPostbackListener listener) {
        Placeholder.post(() -> {
            if (listener != null) listener.onPostbackSuccess(url);
        });
    }
}
