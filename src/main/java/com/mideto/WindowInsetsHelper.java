/*
 * Static setters on a WindowInsets.Builder for the tappable element insets and the display cutout;
 * the builder is changed in place.
 */
package com.mideto;

import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static void setTappableInsets(WindowInsets.Builder builder, final Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void setDisplayCutout(WindowInsets.Builder builder, DisplayCutout cutout) {
        builder.setDisplayCutout(cutout);
    }
}
