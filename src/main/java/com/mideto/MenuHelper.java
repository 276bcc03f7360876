/*
 * Static menu hooks that take a MenuProvider and a Menu but leave both untouched; the constructor
 * is empty too.
 */
package com.mideto;

import android.view.Menu;

import androidx.core.view.MenuProvider;

public abstract class MenuHelper {

    public MenuHelper() {
    }

    public static void addMenuItems(final MenuProvider provider, final Menu menu) {
    }

    public static void updateMenuItems(final MenuProvider provider, final Menu menu) {
    }
}
