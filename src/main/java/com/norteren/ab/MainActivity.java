/*
 * Builds the single screen: inflates the page layout, notifies LockedApp, registers a JSAdmob
 * bridge on the layout's WebView under the name AdMob, then loads the bundled index.html.
 */
package com.norteren.ab;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.norteren.jsadmob.JSAdmob;
import com.norteren.lock.LockedApp;

import home.khantee.previewvideoplayereditable.R$id;
import home.khantee.previewvideoplayereditable.R$layout;

/**
 * The app's one screen: the page in a WebView, with AdMob reached through the JSAdmob bridge.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.page);
        LockedApp.inform(this);
        WebView webView = findViewById(R$id.content);
        // The interface is added before loadUrl because WebView injects interfaces only on the
        // next page load, so the page sees window.AdMob from its first run.
        webView.addJavascriptInterface(new JSAdmob(webView), "AdMob");
        webView.loadUrl("file:///android_asset/index.html");
    }
}
