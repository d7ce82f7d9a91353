/*
 * Ad view attribute ids grouped for one styled-attribute lookup.
 */
package com.google.android.gms;

public final class R$styleable {
    /**
     * Entries match R$attr; each AdsAttrs_* index below points into this array.
     */
    public static final int[] AdsAttrs = {
            2130772282, 2130772283, 2130772284
    };
    //{R.attr.adSize, R.attr.adSizes, R.attr.adUnitId}

    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
}
