package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network's NativeAd (no real SDK): a native ad with a media view;
 * registering its views shows the placeholder in the media and icon views and makes the
 * clickable views report clicks.
 */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView iconView, List<View> clickableViews) {
        if (mediaView != null) mediaView.showAd();
        register(view, clickableViews);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        if (mediaView != null) mediaView.showAd();
        if (iconView != null) iconView.showAd();
        register(view, clickableViews);
    }
}
