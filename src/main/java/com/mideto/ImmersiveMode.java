/*
 * Hides the status and navigation bars of an activity in sticky immersive mode, unless the shared
 * enabled flag has been cleared.
 */
package com.mideto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

public final class ImmersiveMode
{
    /**
     * Volatile, so a change made on any thread is seen by the next hideSystemUi call.
     */
    public static volatile boolean enabled = true;

    public static void hideSystemUi(Activity activity)
    {
        if (!ImmersiveMode.enabled) {
            return;
        }
        @SuppressLint("InlinedApi")
        int i = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        activity.getWindow().getDecorView().setSystemUiVisibility(i);
    }
}
