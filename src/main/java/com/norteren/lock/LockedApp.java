/*
 * Ends the app once the current time passes an expiry held as hex-encoded milliseconds, checking
 * at startup and on request.
 */
package com.norteren.lock;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

public class LockedApp extends Application {

    private static String hex = "000001633ffda01e";
    


    @Override
    public void onCreate() {
        super.onCreate();
        checkExpiration(this, false);
    }

    public static void inform(Context context) {
        checkExpiration(context, true);
    }
    
    public static void checkExpiration(Context context, boolean inform) {
        
        try {
            long time = System.currentTimeMillis();
            
            // Any parse failure falls into the catch below, which treats the app as expired.
            long exp = Long.parseLong(hex, 16);
            // A zero value turns the check off completely.
            if (exp == 0)
                return;
            
            if (time > exp) {
                appExpired(context);
            } else {
                if (inform) {
                    // Whole minutes left, rounded down by integer division; for example, 90,000 ms
                    // left gives 1.
                    long min = (exp - time) / (1000 * 60);  
                    if (min > 60) {
                        appExpired(context);
                    } else {
                        Toast.makeText(context, "This app will expire in " + min + " minutes", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Throwable e) {
            Log.e("LockedApp", "error", e);
            appExpired(context);
        }
    }

    private static void appExpired(final Context context) {
        // Bound to the calling thread's Looper, so this must run on a thread that has one, such as
        // the main thread.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                Toast.makeText(context, "App has expired", Toast.LENGTH_LONG).show();
                int id = android.os.Process.myPid();
                android.os.Process.killProcess(id);
            }
        }, 1000);
    }
}
