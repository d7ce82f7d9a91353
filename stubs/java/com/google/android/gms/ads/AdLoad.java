// Stand-in for the Google Mobile Ads SDK, which can't be had here: the loading that banners and
// interstitials share. No ad is fetched: an ad with a unit loads, one without fails with code 1.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;

final class AdLoad {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    String unitId;
    AdListener listener;
    boolean loading;
    boolean loaded;

    AdLoad(Context context) {
        this.context = context;
    }

    /**
     * Logs the test-device hint unless the request names this device; the result comes later, as
     * a main-looper task of its own.
     */
    void load(AdRequest request) {
        String deviceId = deviceId();
        if (!request.namesTestDevice(deviceId)) {
            Log.i("Ads", "Use AdRequest.Builder.addTestDevice(\"" + deviceId + "\") to get test ads on this device.");
        }
        loading = true;
        main.post(() -> {
            loading = false;
            loaded = unitId != null && !unitId.isEmpty();
            if (listener != null && loaded) {
                listener.onAdLoaded();
            } else if (listener != null) {
                listener.onAdFailedToLoad(1);
            }
        });
    }

    /**
     * Runs an event on the listener as a main-looper task of its own.
     */
    void post(Runnable event) {
        main.post(() -> {
            if (listener != null) {
                event.run();
            }
        });
    }

    /**
     * The upper-case MD5 hex of this device's ANDROID_ID.
     */
    private String deviceId() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes());
            return String.format("%032X", new BigInteger(1, md5));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
