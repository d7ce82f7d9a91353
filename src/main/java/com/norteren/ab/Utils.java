/*
 * Walks a Context's chain of wrappers to find the Activity behind it, giving null when the chain
 * ends without one.
 */
package com.norteren.ab;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class Utils {

    /**
     * The Activity behind a Context, through its ContextWrappers; null if there is none.
     */
    public static Activity toActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached for null, or once a base context is not a wrapper, as under an Application.
        return null;
    }
}
