package com.yandex.metrica;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Yandex Metrica's entry point (no real SDK): activate logs the activation with the
 * configuration's API key; nothing is sent anywhere.
 */
public final class YandexMetrica {

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.d("YandexMetrica", "activated with API key " + config.apiKey);
    }
}
