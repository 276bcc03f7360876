/*
 * Returns the SDK extension version for the R (API 30) extension.
 */
package com.mideto;

import android.os.Build;
import android.os.ext.SdkExtensions;

public abstract class SdkExtensionUtils {
    public static int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
