/*
 * String resource ids passed to Android resource lookups; s1 through s6 hold consecutive values,
 * one apart, in declaration order.
 */
package com.google.android.gms;

public final class R$string {
    public static final int common_google_play_services_unknown_issue = 2131361825;
    public static final int s1 = 2131361834;
    public static final int s2 = 2131361835;
    public static final int s3 = 2131361836;
    public static final int s4 = 2131361837;
    public static final int s5 = 2131361838;
    public static final int s6 = 2131361839;
}
