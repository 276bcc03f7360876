/*
 * Reports whether the given resources' configuration lays text out right to left.
 */
package com.mideto;

import android.content.res.Resources;
import android.view.View;

public final class LayoutUtils {

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
