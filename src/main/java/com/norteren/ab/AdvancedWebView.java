/*
 * A WebView that enables JavaScript on creation and lets Java code raise named DOM events that the
 * page's own listeners receive.
 */
package com.norteren.ab;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The page's WebView, with JavaScript on; hands events to the page's script.
 */
public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Dispatches a DOM event of that name on document, with the JSON object as its detail.
     */
    public void fireEvent(String name, String json) {
        // The name is quoted into a string literal but json is spliced in raw, so callers must
        // pass valid JSON; e.g. {"unit":"u1"} becomes the event's detail.
        evaluateJavascript("document.dispatchEvent(new CustomEvent(" + JSONObject.quote(name)
                + ", {detail: " + json + "}));", null);
    }
}
