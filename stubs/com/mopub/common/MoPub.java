package com.mopub.common;

import android.app.Activity;
import android.content.Context;

import com.mopub.common.privacy.PersonalInfoManager;

import java.lang.ref.WeakReference;

import standin.Placeholder;

/**
 * Stand-in for MoPub's SDK entry point (no real SDK): initializeSdk finishes on the main looper and
 * then reports onInitializationFinished; onCreate keeps the activity that rewarded videos show on.
 */
public class MoPub {
    private static boolean initialized;
    private static PersonalInfoManager personalInfoManager;
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private MoPub() {
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        Placeholder.post(() -> {
            if (!initialized) {
                initialized = true;
                personalInfoManager = new PersonalInfoManager();
            }
            if (listener != null) listener.onInitializationFinished();
        });
    }

    /** Null until the SDK is initialized. */
    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    public static void onCreate(Activity created) {
        activity = new WeakReference<>(created);
    }

    public static void onResume(Activity resumed) {
        activity = new WeakReference<>(resumed);
    }

    public static void onPause(Activity paused) {
    }

    public static void onDestroy(Activity destroyed) {
        if (activity.get() == destroyed) activity = new WeakReference<>(null);
    }

    /** Not MoPub's: for the other stand-ins, the activity given to onCreate/onResume, or null. */
    public static Activity getActivity() {
        return activity.get();
    }
}
