// Stand-in for the Google Mobile Ads SDK, which can't be had here: a full-screen ad that loads no
// ad and shows nothing, but reports its events as the SDK does.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private final AdLoad load;

    public InterstitialAd(Context context) {
        load = new AdLoad(context);
    }

    public void setAdUnitId(String adUnitId) {
        load.unitId = adUnitId;
    }

    public String getAdUnitId() {
        return load.unitId;
    }

    public void setAdListener(AdListener listener) {
        load.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The SDK throws if no unit id is set before loadAd; this stub reports a failed load
        // instead.
        load.load(request);
    }

    public boolean isLoading() {
        return load.loading;
    }

    public boolean isLoaded() {
        return load.loaded;
    }

    /**
     * A loaded ad opens and closes, and is used up; one not loaded does nothing.
     */
    public void show() {
        if (load.loaded) {
            load.loaded = false;
            load.post(() -> load.listener.onAdOpened());
            load.post(() -> load.listener.onAdClosed());
        }
    }
}
