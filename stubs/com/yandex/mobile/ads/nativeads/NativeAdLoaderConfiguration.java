package com.yandex.mobile.ads.nativeads;

/**
 * Stand-in for Yandex Mobile Ads' native loader settings (no real SDK): the block id, whether
 * images load with the ad, and the image sizes asked for.
 */
public class NativeAdLoaderConfiguration {

    final String blockId;
    final boolean loadImagesAutomatically;
    final String[] imageSizes;

    private NativeAdLoaderConfiguration(Builder builder) {
        blockId = builder.blockId;
        loadImagesAutomatically = builder.loadImagesAutomatically;
        imageSizes = builder.imageSizes;
    }

    public static class Builder {
        private final String blockId;
        private final boolean loadImagesAutomatically;
        private String[] imageSizes = new String[0];

        public Builder(String blockId, boolean loadImagesAutomatically) {
            this.blockId = blockId;
            this.loadImagesAutomatically = loadImagesAutomatically;
        }

        public Builder setImageSizes(String... imageSizes) {
            this.imageSizes = imageSizes;
            return this;
        }

        public NativeAdLoaderConfiguration build() {
            return new NativeAdLoaderConfiguration(this);
        }
    }
}
