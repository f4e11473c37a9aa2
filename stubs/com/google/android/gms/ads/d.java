/*
 * Stand-in for the ad library's banner size class (the ad library is not used): holds the size a
 * banner asks for; c is the standard banner.
 */
package com.google.android.gms.ads;

public final class d {

    /** The standard 320x50 banner. */
    public static final d c = new d(320, 50);

    public final int width;
    public final int height;

    public d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
