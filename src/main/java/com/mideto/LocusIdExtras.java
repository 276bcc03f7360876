/*
 * Reads the locus id string under the "extraLocusId" key of a PersistableBundle, or null if that
 * key is absent.
 */
package com.mideto;

import android.os.PersistableBundle;

public abstract class LocusIdExtras {
    public static String getLocusId(PersistableBundle persistableBundle) {
        return persistableBundle.getString("extraLocusId");
    }
}
