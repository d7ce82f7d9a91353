/*
 * Resource id of one theme style, applied by its numeric id.
 */
package com.google.android.gms;

public final class R$style {
    public static final int Theme_IAPTheme = 2131296634;
}
