/*
 * Wraps AccessibilityNodeInfo.removeChild for a view and returns the boolean that platform call
 * reports.
 */
package com.mideto;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityUtils {
    public static boolean removeChildView(View view, AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.removeChild(view);
    }
}
