/*
 * Exposes AdMob banner and interstitial control to JavaScript running in an AdvancedWebView, and
 * reports each ad's lifecycle back to the page as events. The JavaScript-facing methods that touch
 * ads hop to the UI thread with runOnUiThread before doing so. Every ad request is built from one
 * shared set of test device ids, which the page fills through addTestDevice. A single static
 * interstitial is shared by all instances, so initInterstitial must run before the load, show and
 * status calls do anything. Listener callbacks and status queries send JSON payloads with "unit"
 * and an optional "code" through the web view's fireEvent.
 */
package com.norteren.jsadmob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norteren.ab.AdvancedWebView;
import com.norteren.ab.JSLog;
import com.norteren.ab.Utils;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class JSAdmob {

    private final AdvancedWebView webView;
    private final Activity activity;
    /**
     * Static, so a test device added through any instance applies to every later request. It is
     * guarded by locking the set itself because JavaScript interface calls arrive off the UI
     * thread.
     */
    private static final HashSet<String> testDevices = new HashSet<>();
    /**
     * Null until initInterstitial runs, and the load, show and status calls check for null and do
     * nothing before then.
     */
    private static InterstitialAd interstitialAd = null;
    /**
     * Read by the interstitial listener when an ad closes. It starts true, so a closed
     * interstitial reloads unless the page turns this off.
     */
    private static boolean interstitialAutoReload = true;
    
    public JSAdmob(WebView webView) {
        this.webView = (AdvancedWebView) webView;
        activity = Utils.toActivity(webView.getContext());
    }

    
    /**
     * Resolves the id name in the app's own package, then looks it up in the activity's current
     * layout. It returns null when the name is unknown (id 0) or when no such view is attached.
     */
    private View getViewByName(String name) {
        Resources res = activity.getResources();
        String pack = activity.getPackageName();
        
        int id=res.getIdentifier(name, "id", pack);
        return id <= 0 ? null : activity.findViewById(id);
    }

    
    /**
     * Returns null rather than throwing when the named view is missing or is not an AdView.
     */
    private AdView getAdViewByName(String name) {
        
        View view = getViewByName(name);
        if (!(view instanceof AdView)) {
            view = null;
        }
        return (AdView) view;
    }
    

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void addTestDevice(String deviceId) {
        
        synchronized (testDevices) {
            testDevices.add(deviceId);
        }
    }
    
    /**
     * Copies every registered test device while holding the same lock that addTestDevice uses, so
     * the set cannot change during iteration.
     */
    private AdRequest makeRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        synchronized (testDevices) {
            for (Iterator<String> iter = testDevices.iterator(); iter.hasNext(); ) {
                builder.addTestDevice(iter.next());
            }
        }
        return builder.build();
    }
    
    private static String thisDeviceId = null;
    
    /**
     * The payload always has "unit". A negative code means there is no code and leaves the key
     * out, so listeners should test for it. For example, ("AdMob.Banner.AdFailedToLoad", "x", 3)
     * sends {"unit":"x","code":3}.
     */
    private void fireEvent(String name, String unit, int code) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("unit", unit);
            if (code >= 0) {
                jo.put("code", code);
            }
        } catch (JSONException e) {
            
        }
        webView.fireEvent(name, jo.toString());
    }
    
    @JavascriptInterface
    @SuppressLint("MissingPermission")
    public void loadBanner(final String idName) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Works on an AdView already declared in the layout, so its unit id and size come
                // from there.
                AdView adView = getAdViewByName(idName);
                if (adView != null) {
                    adView.setAdListener(new MyAdListener(adView.getAdUnitId(), false));
                    adView.loadAd(makeRequest());
                } else {
                    Toast.makeText(activity, "No AdView with id='" + idName, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @JavascriptInterface
    @SuppressLint("MissingPermission")
    public void createBanner(final String unitId, final String parentViewId, final int position) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AdView adView = new AdView(activity);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(unitId);
                adView.setAdListener(new MyAdListener(adView.getAdUnitId(), false));
                // Loading starts before the view is attached. If parentViewId does not name a
                // ViewGroup, the banner is never added to the screen.
                adView.loadAd(makeRequest());
                View view = getViewByName(parentViewId);
                if (view instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) view;
                    // position is the child index in the parent, and -1 appends the banner at the
                    // end.
                    vg.addView(adView, position);
                }
            }
        });
    }
     
    @JavascriptInterface
    public String getDeviceId() {
        
        // Cached after the first successful parse. Until the id shows up in the log, each call
        // rescans the log and returns null.
        if (thisDeviceId == null) {
            
            // Searches captured log text for the hint line that the ads SDK prints for a device
            // not yet registered as a test device.
            String s = JSLog.getLog(true).toString();
            int idx = s.indexOf("Use AdRequest.Builder.addTestDevice(");
            if (idx >= 0) {
                int idxEnd = s.indexOf(")", idx);
                String call = s.substring(idx, idxEnd + 1);
                
                // Drops the "(" and the character after it at the start, and the last two
                // characters at the end. For addTestDevice("AB12") this leaves AB12.
                thisDeviceId = call.substring(call.indexOf("(") + 2, call.length() - 2);
            }
        }
        return thisDeviceId;
    }
    
    @JavascriptInterface
    public void initInterstitial(final String unitId) {
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                // Replaces any earlier interstitial, so later calls act only on the most recently
                // initialised unit.
                interstitialAd = new InterstitialAd(webView.getContext());
                String id = unitId;
                if (id == null || id.length() == 0) {
                    // test id
                    id = "ca-app-pub-3940256099942544/1033173712";
                }
                interstitialAd.setAdUnitId(id);
                interstitialAd.setAdListener(new MyAdListener(id, true));
                interstitialAd.loadAd(makeRequest());
                // Sent as soon as the load starts, not when it finishes; AdLoaded or
                // AdFailedToLoad arrive later through the listener.
                fireEvent("AdMob.Interstitial.InitDone", id, -1);
            }
        });
    }
    
    @JavascriptInterface
    public void loadInterstitial() {
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.loadAd(makeRequest());
                }
            }
        });
    }
    
    @JavascriptInterface
    public void showInterstitial() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                if (interstitialAd != null) {
                    // Nothing is reported here; the listener sends AdOpened and, later, AdClosed.
                    interstitialAd.show();
                    
                }
            }
        });
    }
    
    @JavascriptInterface
    public void requestInterstitialStatus() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // return codes:
                // 0 - status is not available (not initialized yet)
                // 1 - initialized (no actions was done)
                // 2 - loading (request was made, not loaded yet)
                // 3 - loaded

                int status = 0;
                String unitId = "";
                if (interstitialAd != null) {
                    unitId = interstitialAd.getAdUnitId();
                    status = 1;
                    // isLoading is checked first, so a reload in progress reports 2 even if an
                    // earlier ad had already loaded.
                    if (interstitialAd.isLoading()) {
                        status = 2;
                    } else if (interstitialAd.isLoaded()) {
                        status = 3;
                    }

                }
                // The status travels in the "code" field. With no interstitial, the unit is an
                // empty string and the code is 0.
                fireEvent("AdMob.Interstitial.Status", unitId, status);
            }
        });
    }

    @JavascriptInterface
    public void setInterstitialAutoReload(boolean value) {
        // Takes effect at the next interstitial close.
        interstitialAutoReload = value;
    }
    

    /**
     * Each ad gets its own listener. type selects the "Banner" or "Interstitial" part of the event
     * names, and unitId is returned as "unit" in every event.
     */
    private class MyAdListener extends AdListener {
        private final String unitId;
        private final boolean interstitial;
        private final String type;
        
        MyAdListener(String id, boolean interstitial) {
            this.unitId = id;
            this.interstitial = interstitial;
            type = interstitial ? "Interstitial" : "Banner"; 
        }
        
        @Override
        public void onAdClosed() {
            // Only interstitials reload, and only while auto-reload is on; banners just report the
            // close.
            if (interstitial && interstitialAutoReload) {
                loadInterstitial();
            }
            fireEvent("AdMob." + type +".AdClosed", unitId, -1);
        }
        
        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The SDK error code is sent as "code".
            fireEvent("AdMob." + type +".AdFailedToLoad", unitId, errorCode);
        }
        
        @Override
        public void onAdLeftApplication() {
            fireEvent("AdMob." + type +".AdLeftApplication", unitId, -1);
        }
        
        @Override
        public void onAdOpened() {
            fireEvent("AdMob." + type +".AdOpened", unitId, -1);
        }
        
        @Override
        public void onAdLoaded() {
            fireEvent("AdMob." + type +".AdLoaded", unitId, -1);
        }
    }
}
