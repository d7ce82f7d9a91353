/*
 * Runs the app under Robolectric as a scripted demo. The calls system property holds steps split
 * by ';', each with '+'-separated calls; the calls in a step run back to back, and then the page
 * events they caused and any new toasts are printed. At the end a simulated second passes on the
 * main looper, and the demo reports whether the process was marked as killed.
 */
package com.norteren.ab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.webkit.JavascriptInterface;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example (see README), not a test; Robolectric is the host.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * The number of toasts already printed, so printToasts only prints newer ones.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        RunningApp app = new RunningApp();
        System.out.println("started " + app.activity.getApplication().getClass().getName() + ", then "
                + app.activity.getClass().getName() + " showing " + shadowOf(app.webView).getLastLoadedUrl()
                + ", JavaScript " + app.webView.getSettings().getJavaScriptEnabled() + ", bridge AdMob: " + app.bridge);
        // An unset property gives one empty step, so nothing is called but startup events still
        // print; e.g. "initInterstitial(u1);showInterstitial" makes two steps, each followed by
        // its own events.
        for (String step : System.getProperty("calls", "").split(";")) {
            for (String call : step.split("\\+")) {
                if (!call.isBlank()) {
                    call(app, call.trim());
                }
            }
            for (String event : app.events()) {
                System.out.println("  page runs: " + event);
            }
            printToasts();
        }
        System.out.println("> a second passes");
        // Advancing the clock lets delayed tasks run, such as the expiry that LockedAppTest
        // expects one second after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        printToasts();
        System.out.println("process killed: " + ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Calls the bridge as the page would, with missing arguments empty; click(id) is the user's tap.
     */
    private static void call(RunningApp app, String call) throws Exception {
        // "f(a, b)" splits into "f" and "a, b", and a call without parentheses has no args;
        // arguments cannot contain commas or parentheses.
        String[] parts = call.split("[()]");
        String[] args = parts.length > 1 ? parts[1].split(",") : new String[0];
        Activity activity = app.activity;
        if (parts[0].equals("click")) {
            // The name is looked up as an id resource of the app's package and must belong to a
            // view on this screen.
            View view = activity.findViewById(activity.getResources().getIdentifier(args[0].trim(), "id", activity.getPackageName()));
            System.out.println("> click on " + args[0]);
            view.performClick();
            return;
        }
        Object bridge = app.bridge;
        for (Method method : bridge.getClass().getMethods()) {
            // Only methods marked @JavascriptInterface, the ones the page can reach, are eligible;
            // for an overloaded name, whichever getMethods lists first is used.
            if (method.getName().equals(parts[0].trim()) && method.isAnnotationPresent(JavascriptInterface.class)) {
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String arg = i < args.length ? args[i].trim() : "";
                    // Each argument is converted by parameter type: an empty int becomes 0, a
                    // non-numeric one throws, a boolean is true only for "true" in any case, and
                    // anything else gets the string.
                    values[i] = types[i] == int.class ? (Object) (arg.isEmpty() ? 0 : Integer.parseInt(arg))
                            : types[i] == boolean.class ? (Object) Boolean.parseBoolean(arg) : arg;
                }
                Object result = method.invoke(bridge, values);
                System.out.println("> AdMob." + method.getName() + Arrays.toString(values)
                        + (method.getReturnType() == void.class ? "" : " returned " + result));
                return;
            }
        }
        throw new IllegalArgumentException("AdMob has no method " + call);
    }

    private void printToasts() {
        // Only the latest toast's text is readable, so if several toasts came since the last
        // print, each line shows that same latest text.
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
