// Stand-in for the AdClient SDK's native asset kinds (com.adclient.android.sdk.nativeads.asset.AssetType).
package com.adclient.android.sdk.nativeads.asset;

public enum AssetType {
    TITLE_TEXT,
    SUBTITLE_TEXT,
    DESCRIPTION_TEXT,
    CALL_TO_ACTION_TEXT,
    RATING,
    ICON_IMAGE,
    MAIN_IMAGE,
    SPONSORED_TEXT,
    AGE_TEXT,
    WARNING_TEXT
}
