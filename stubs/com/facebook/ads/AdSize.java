package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdSize: an ad's size in dp, width -1 for the full width.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(300, 250);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
