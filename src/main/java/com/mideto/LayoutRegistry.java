/*
 * Maps layout keys of the form "layout/<name>_0" to the resource ids of the main activity and main
 * fragment layouts, filled once when the class loads.
 */
package com.mideto;

import androidx.annotation.NonNull;

import java.util.HashMap;

// Layout registry
public abstract class LayoutRegistry {

    @NonNull
    public static final HashMap<String, Integer> LAYOUT_MAP = new HashMap<>(2);

    static {
        LAYOUT_MAP.put("layout/main_activity_0", com.mideto.stm32utils.R.layout.main_activity);
        LAYOUT_MAP.put("layout/main_fragment_0", com.mideto.stm32utils.R.layout.main_fragment);
    }
}
