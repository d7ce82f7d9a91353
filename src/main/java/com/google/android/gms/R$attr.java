/*
 * Ad attribute identifiers, repeated in the same order inside R$styleable.AdsAttrs.
 */
package com.google.android.gms;

public final class R$attr {
    public static final int adSize = 2130772282;
    public static final int adSizes = 2130772283;
    public static final int adUnitId = 2130772284;
}
