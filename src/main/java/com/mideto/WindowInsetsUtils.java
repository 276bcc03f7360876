/*
 * Static helpers that drop a view's insets listener, push insets down a view, or rebuild insets
 * with one side zeroed.
 */
package com.mideto;

import android.view.View;
import android.view.WindowInsets;

/** Static wrappers around View and WindowInsets inset calls. */
public abstract class WindowInsetsUtils {
    public static void clearInsetsListener(View v) {
        v.setOnApplyWindowInsetsListener(null);
    }

    public static void dispatchInsets(View v, WindowInsets windowInsets) {
        v.dispatchApplyWindowInsets(windowInsets);
    }

    public static WindowInsets withTopRightBottom(WindowInsets windowInsets, int top, int right, int bottom) {
        // For top 24, right 8 and bottom 48, the copy has left 0, top 24, right 8 and bottom 48;
        // the input insets stay unchanged.
        return windowInsets.replaceSystemWindowInsets(0, top, right, bottom);
    }

    public static WindowInsets withLeftTopBottom(WindowInsets windowInsets, int left, int top, int bottom) {
        return windowInsets.replaceSystemWindowInsets(left, top, 0, bottom);
    }
}
