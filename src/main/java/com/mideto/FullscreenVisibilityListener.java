/*
 * Listens for system UI visibility changes on an activity and, when the status bar comes back,
 * hides the system UI again so the screen stays immersive.
 */
package com.mideto;

import android.app.Activity;
import android.view.View;

public final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    public final Activity activity;

    public FullscreenVisibilityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // Fullscreen flag was cleared: hide the system UI again.
            ImmersiveMode.hideSystemUi(this.activity);
        }
    }
}
