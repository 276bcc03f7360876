/*
 * Keeps the screen height and density in static fields. It also sizes Paint text to a target pixel
 * height by measuring a sample at a fixed size.
 */
package com.mideto;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.mideto.stm32utils.MainActivity;

public final class DisplayHelper {

    /**
     * Stays -1 until loadDisplayMetrics runs; with no activity, height and density become 800 and
     * 1.
     */
    public static int screenHeight = -1;
    public static float screenDensity = -1f;

    public static void loadDisplayMetrics() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        if (MainActivity.instance == null) {
            screenHeight = 800;
            screenDensity = 1f;
        } else {
            MainActivity.instance.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
            screenDensity = MainActivity.instance.getResources().getDisplayMetrics().density;
            float screenScaledDensity = MainActivity.instance.getResources().getDisplayMetrics().scaledDensity;
        }
    }

    public static void fitTextSize(@NonNull Paint paint, float toHeight, @NonNull String sample) {
        float textSize = 48f;
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(sample, 0, sample.length(), bounds);
        // Scales linearly from the measurement at 48: a sample 36 px tall with toHeight 24 gives
        // 24 * 48 / 36 = 32.
        textSize = toHeight * textSize / bounds.height();
        paint.setTextSize(textSize);
    }
}
