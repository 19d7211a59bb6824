package com.yandex.metrica;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Yandex Metrica's entry point (no real SDK): activate keeps the configuration it was
 * given and logs the activation; nothing is sent anywhere.
 */
public final class YandexMetrica {

    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
        Log.d("YandexMetrica", "activated with API key " + config.apiKey);
    }
}
