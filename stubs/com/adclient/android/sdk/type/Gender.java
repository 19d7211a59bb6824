// Stand-in for the AdClient SDK's targeting gender (com.adclient.android.sdk.type.Gender).
package com.adclient.android.sdk.type;

public enum Gender {
    MALE,
    FEMALE
}
