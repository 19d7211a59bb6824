// Stand-in for the StartApp SDK's targeting preferences (com.startapp.android.publish.adsCommon.SDKAdPreferences):
// takes age and gender and keeps neither.
package com.startapp.android.publish.adsCommon;

public class SDKAdPreferences {

    public enum Gender {
        MALE, FEMALE
    }

    public SDKAdPreferences setAge(int age) {
        return this;
    }

    public SDKAdPreferences setGender(Gender gender) {
        return this;
    }
}
