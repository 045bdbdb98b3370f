package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdSize: an ad's size in dp, width -1 for the full width.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return (width < 0 ? "full" : String.valueOf(width)) + "x" + height;
    }
}
