package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for Yandex Mobile Ads' native loader settings (no real SDK): the block id and whether
 * images load with the ad; the image sizes asked for are dropped.
 */
public class NativeAdLoaderConfiguration {

    final String blockId;
    final boolean loadImagesAutomatically;

    private NativeAdLoaderConfiguration(Builder builder) {
        blockId = builder.blockId;
        loadImagesAutomatically = builder.loadImagesAutomatically;
    }

    public static class Builder {
        private final String blockId;
        private final boolean loadImagesAutomatically;

        public Builder(String blockId, boolean loadImagesAutomatically) {
            this.blockId = blockId;
            this.loadImagesAutomatically = loadImagesAutomatically;
        }

        public Builder setImageSizes(String... imageSizes) {
            return this;
        }

        public NativeAdLoaderConfiguration build() {
            return new NativeAdLoaderConfiguration(this);
        }
    }
}
