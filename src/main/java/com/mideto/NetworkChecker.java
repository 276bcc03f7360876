/*
 * Reports 1 when the system's active network is connected, and 0 otherwise, including when there
 * is no ConnectivityManager or no active network.
 */
package com.mideto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker {

    /**
     * Returns non-zero when the device has a connected network.
     */
    public static int isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? 1 : 0;
    }
}
