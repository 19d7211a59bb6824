// Stand-in for the AdClient SDK's configuration keys (com.adclient.android.sdk.type.ParamsType).
package com.adclient.android.sdk.type;

public enum ParamsType {
    ADTYPE("adType"),
    AD_PLACEMENT_KEY("key"),
    AD_SERVER_URL("adServerUrl"),
    TITLE_BACKGROUND_RES_ID("titleBackgroundResId"),
    VIEW_BACKGROUND("viewBackground");

    private final String urlField;

    ParamsType(String urlField) {
        this.urlField = urlField;
    }

    public String getUrlField() {
        return urlField;
    }
}
