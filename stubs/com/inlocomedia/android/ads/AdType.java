package com.inlocomedia.android.ads;

/**
 * Stand-in for In Loco Media's banner formats (no real SDK): width and height in dp.
 */
public enum AdType {
    DISPLAY_BANNER_SMALL(320, 50),
    DISPLAY_BANNER_MEDIUM_RECTANGLE(300, 250),
    DISPLAY_BANNER_FULL_IAB(468, 60),
    DISPLAY_BANNER_TABLET(728, 90);

    final int width;
    final int height;

    AdType(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
