package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for the base of Yandex Mobile Ads' native ads (no real SDK): binding puts the assets
 * into the ad view's views; a click on its call-to-action reports onAdOpened and onAdLeftApplication.
 */
public abstract class NativeGenericAd {

    private final NativeAdAssets assets;
    private NativeAdEventListener listener;

    NativeGenericAd(NativeAdAssets assets) {
        this.assets = assets;
    }

    public NativeAdAssets getAdAssets() {
        return assets;
    }

    public void setAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    void bind(NativeGenericAdView view) throws NativeAdException {
        if (view.titleView == null || view.callToActionView == null) {
            throw new NativeAdException("The ad view has no title or call-to-action view");
        }
        view.titleView.setText(assets.getTitle());
        view.callToActionView.setText(assets.getCallToAction());
        if (view.bodyView != null) view.bodyView.setText(assets.getBody());
        if (view.ageView != null) view.ageView.setText(assets.getAge());
        if (view.sponsoredView != null) view.sponsoredView.setText(assets.getSponsored());
        if (view.warningView != null) view.warningView.setText(assets.getWarning());
        if (view.iconView != null && assets.getIcon() != null) view.iconView.setImageBitmap(assets.getIcon().getBitmap());
        if (view.imageView != null && assets.getImage() != null) view.imageView.setImageBitmap(assets.getImage().getBitmap());
        // A click here only reports the two events and opens nothing, unlike the SDK, which also
        // opens the ad's link.
        view.callToActionView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdLeftApplication();
            }
        });
    }
}
