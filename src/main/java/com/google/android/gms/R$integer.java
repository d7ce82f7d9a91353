/*
 * Resource id used to look up the Play services version integer.
 */
package com.google.android.gms;

public final class R$integer {
    public static final int google_play_services_version = 2131034116;
}
