/*
 * Application subclass that, when created, publishes itself as a static singleton, sets the local
 * data layer to a Realm database named "db.realm", creates Firebase and Facebook event loggers and
 * sets up ad providers. Ad throttling is static state: tryShowAd reads lastAdShownTime and resets
 * it through markAdShown, so every caller shares one timer.
 */
package com.alvolor.me;

import aio.translate.translateaio.TranslateAIOApplication;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

import unnamed.AdScheduler;
import unnamed.DataTransaction;
import unnamed.RealmConfig;

public class TranslateApplication extends TranslateAIOApplication {

    private static final String TAG = "TranslateApplication";
    /**
     * Assigned only in onCreate, so getInstance and isOnline see null before the application is
     * created.
     */
    private static TranslateApplication instance;
    public static TranslateApplication getInstance() {
        return instance;
    }

    /**
     * Set when the class loads, so tryShowAd returns false for the first adIntervalMs after that.
     */
    private static long lastAdShownTime = System.currentTimeMillis();
    private static long adIntervalMs = 60 * 1000;

    public static boolean isOnline() {
        return instance.hasActiveNetwork();
    }

    private FirebaseAnalytics firebaseAnalytics;
    private AppEventsLogger facebookLogger;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DataTransaction.init(this);
        DataTransaction.setConfig(new RealmConfig.Builder()
                .setName("db.realm")
                .withDefaults()
                .build());

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        facebookLogger = AppEventsLogger.newLogger(this);

        AdScheduler.setupAdProviders();
    }

    public static long getLastAdShownTime() {
        return lastAdShownTime;
    }

    public static void markAdShown() {
        lastAdShownTime = System.currentTimeMillis();
    }

    private static int adChancePercent = 60;

    // Shows an ad at most once per interval, and then only with the given chance
    public static boolean tryShowAd() {
        // Example: with adIntervalMs at 60000, a call 30000 ms after markAdShown returns false
        // without drawing a number.
        if (System.currentTimeMillis() - lastAdShownTime < adIntervalMs) {
            return false;
        }

        Random random = new Random();
        // nextInt(100) yields 0 to 99, so 60 of the 100 values pass. A failed draw leaves the
        // timer unchanged, so the next call can draw again at once.
        boolean shouldShow = random.nextInt(100) < adChancePercent;

        if (shouldShow) {
            markAdShown();
            return true;
        }

        return false;
    }

    public boolean hasActiveNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False both when no active network is reported and when one exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The annotations require a non-null name of 1 to 40 characters; the bundle may be null.
     */
    public void logFirebaseEvent(@NonNull @Size( max = 40, min = 1) String itemName, @Nullable Bundle bundle) {
        firebaseAnalytics.logEvent(itemName, bundle);
    }

    public void logFacebookEvent(String itemName, Bundle bundle) {
        facebookLogger.logEvent(itemName, bundle);
    }
}
