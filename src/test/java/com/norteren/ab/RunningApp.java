/*
 * Starts the app under Robolectric as a cold start would: it resets JSAdmob's statics by
 * reflection, sends the shadow log to a file, starts whatever activity the launcher intent names,
 * and picks out the page WebView and the bridge registered on it. events() then drains the main
 * looper one task at a time, collecting each new script the WebView is asked to evaluate, so a
 * caller sees, in order, the page events its last calls caused.
 */
package com.norteren.ab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.norteren.jsadmob.JSAdmob;

import home.khantee.previewvideoplayereditable.R$id;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app as the launcher starts it, driven as its page would drive it; for tests and StartApp.
 */
public class RunningApp {

    public final Activity activity;
    public final WebView webView;
    public final JSAdmob bridge;
    private String lastScript;

    /**
     * Starts the launcher activity as in a new process: JSAdmob's static state as first loaded,
     * and a device log of its own.
     */
    public RunningApp() throws Exception {
        // Static fields can keep values from an earlier test in the same run, so each start
        // restores them; the names must match JSAdmob's fields or getDeclaredField throws.
        field("interstitialAd").set(null, null);
        field("thisDeviceId").set(null, null);
        field("interstitialAutoReload").set(null, true);
        ((Set<?>) field("testDevices").get(null)).clear();
        // The robolectric.logging system property must name a file; if it is unset,
        // FileOutputStream gets null and throws.
        ShadowLog.stream = new PrintStream(new FileOutputStream(System.getProperty("robolectric.logging")), true);

        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launcher intent rather than a fixed name,
        // so the app starts with whatever the launcher would start.
        Class<?> main = Class.forName(launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup().get();
        webView = activity.findViewById(R$id.content);
        // This is the very object MainActivity registered, read back from the shadow, so tests
        // drive the same instance that the page would.
        bridge = (JSAdmob) shadowOf(webView).getJavascriptInterface("AdMob");
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = JSAdmob.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Each script that the WebView was asked to run since the last look, while the main looper
     * runs its due tasks one by one.
     */
    public List<String> events() {
        List<String> events = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            // Each event is a script of its own, so a new one is a new object.
            if (script != lastScript) {
                events.add(script);
                lastScript = script;
            }
            // Idle is checked only after reading, so a script set by the last task that ran is
            // still collected before returning.
            if (looper.isIdle()) {
                return events;
            }
            looper.runOneTask();
        }
    }
}
