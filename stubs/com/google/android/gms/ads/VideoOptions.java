package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' VideoOptions (no real SDK): how native video ads start; the
 * stand-in native ads carry no video, so nothing reads it.
 */
public final class VideoOptions {

    private VideoOptions() {
    }

    public static final class Builder {

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
