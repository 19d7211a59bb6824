package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;

import org.json.JSONObject;

/**
 * Stand-in for InMobi's InMobiSdk (no real SDK): keeps the account, consent and user targeting it
 * is given; InMobi's ads stand-ins serve without them.
 */
public class InMobiSdk {
    private static String accountId;
    private static JSONObject consent;
    private static LogLevel logLevel = LogLevel.NONE;
    private static Location location;
    private static int age;
    private static int yearOfBirth;
    private static Gender gender;
    private static String interests;
    private static String language;

    public enum LogLevel {
        NONE, ERROR, DEBUG
    }

    public enum Gender {
        FEMALE, MALE
    }

    private InMobiSdk() {
    }

    public static void init(Context context, String account, JSONObject consentObject) {
        accountId = account;
        consent = consentObject;
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static String getVersion() {
        return "7.0.0-standin";
    }

    public static void setLocation(Location userLocation) {
        location = userLocation;
    }

    public static void setAge(int userAge) {
        age = userAge;
    }

    public static void setYearOfBirth(int year) {
        yearOfBirth = year;
    }

    public static void setGender(Gender userGender) {
        gender = userGender;
    }

    public static void setInterests(String userInterests) {
        interests = userInterests;
    }

    public static void setLanguage(String userLanguage) {
        language = userLanguage;
    }
}
