package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network's NativeBannerAd (no real SDK): a native ad with an icon
 * and no media; registering its views shows the placeholder icon and makes the clickable views
 * report clicks.
 */
public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        if (iconView != null) iconView.showAd();
        register(view, clickableViews);
    }
}
