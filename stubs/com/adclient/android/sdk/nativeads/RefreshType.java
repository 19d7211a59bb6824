// Stand-in for the AdClient SDK's native refresh kind (com.adclient.android.sdk.nativeads.RefreshType).
package com.adclient.android.sdk.nativeads;

public enum RefreshType {
    AUTO,
    MANUAL
}
