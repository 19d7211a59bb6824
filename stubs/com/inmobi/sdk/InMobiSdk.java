package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;

import org.json.JSONObject;

/**
 * Stand-in for InMobi's InMobiSdk (no real SDK): takes the account, consent and user targeting and
 * keeps none of them; InMobi's ads stand-ins serve without them.
 */
public class InMobiSdk {
    public enum LogLevel {
        NONE, ERROR, DEBUG
    }

    public enum Gender {
        FEMALE, MALE
    }

    private InMobiSdk() {
    }

    public static void init(Context context, String account, JSONObject consentObject) {
    }

    public static void setLogLevel(LogLevel level) {
    }

    public static String getVersion() {
        return "7.0.0-standin";
    }

    public static void setLocation(Location userLocation) {
    }

    public static void setAge(int userAge) {
    }

    public static void setYearOfBirth(int year) {
    }

    public static void setGender(Gender userGender) {
    }

    public static void setInterests(String userInterests) {
    }

    public static void setLanguage(String userLanguage) {
    }
}
