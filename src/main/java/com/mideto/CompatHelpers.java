/*
 * Gathers one-line Android helpers. They read and write the boolean under the "extraLongLived" key
 * of a PersistableBundle, mark a Message asynchronous, and set the accessibility traversal order
 * between a view and a node.
 */
package com.mideto;

import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CompatHelpers {

    public static boolean getLongLived(PersistableBundle bundle) {
        return bundle.getBoolean("extraLongLived");
    }

    public static void putLongLived(PersistableBundle bundle, boolean value) {
        bundle.putBoolean("extraLongLived", value);
    }

    public static void setMessageAsync(Message msg) {
        msg.setAsynchronous(true);
    }

    /**
     * The node is traversed after viewBefore; applyTraversalBefore sets the opposite order.
     */
    public static void applyTraversalAfter(View viewBefore, AccessibilityNodeInfo infoAfter) {
        infoAfter.setTraversalAfter(viewBefore);
    }

    public static void applyTraversalBefore(View viewAfter, AccessibilityNodeInfo infoBefore) {
        infoBefore.setTraversalBefore(viewAfter);
    }

}
