/*
 * Stand-in for the ad library's banner size class (the ad library is not used): holds the size a
 * banner asks for; BANNER is the standard banner.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
