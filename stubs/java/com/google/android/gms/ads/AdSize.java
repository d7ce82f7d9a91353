// Stand-in for the Google Mobile Ads SDK, which can't be had here: a banner's size.
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Unlike the SDK's AdSize, this one has no width or height and offers only this single size.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
