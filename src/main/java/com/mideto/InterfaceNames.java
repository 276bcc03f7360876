/*
 * Static table from interface number to name: 1 is "InterfaceHandler" and 0 is "_all".
 */
package com.mideto;

import android.util.SparseArray;

public abstract class InterfaceNames {
    public static final SparseArray<String> names;

    static {
        names = new SparseArray<String>(2);
        names.put(1, "InterfaceHandler");
        names.put(0, "_all");
    }
}
