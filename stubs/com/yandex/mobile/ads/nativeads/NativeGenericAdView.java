package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the base of Yandex Mobile Ads' native ad views (no real SDK): a frame that knows
 * which of the publisher's views show which asset.
 */
public abstract class NativeGenericAdView extends FrameLayout {

    ImageView iconView;
    ImageView imageView;
    TextView titleView;
    TextView bodyView;
    Button callToActionView;
    TextView ageView;
    TextView sponsoredView;
    TextView warningView;

    NativeGenericAdView(Context context) {
        super(context);
    }

    public void setIconView(ImageView view) {
        iconView = view;
    }

    public void setImageView(ImageView view) {
        imageView = view;
    }

    public void setTitleView(TextView view) {
        titleView = view;
    }

    public void setBodyView(TextView view) {
        bodyView = view;
    }

    public void setCallToActionView(Button view) {
        callToActionView = view;
    }

    public void setAgeView(TextView view) {
        ageView = view;
    }

    public void setSponsoredView(TextView view) {
        sponsoredView = view;
    }

    public void setWarningView(TextView view) {
        warningView = view;
    }
}
