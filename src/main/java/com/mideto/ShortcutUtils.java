/*
 * Adds the given list as dynamic shortcuts through ShortcutManager.
 */
package com.mideto;

import android.content.pm.ShortcutManager;

import java.util.List;

public abstract class ShortcutUtils {
    public static void addShortcuts(ShortcutManager manager, List shortcuts) {
        manager.addDynamicShortcuts(shortcuts);
    }
}
