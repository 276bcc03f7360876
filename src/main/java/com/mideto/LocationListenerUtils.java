/*
 * Forwards location updates to a LocationListenerCompat. notifyLocations passes each list element,
 * in order, to onLocationChanged, and the status, flush and provider methods do nothing.
 */
package com.mideto;

import android.location.Location;
import android.os.Bundle;

import androidx.core.location.LocationListenerCompat;

import java.util.List;

public abstract class LocationListenerUtils {

    public static void notifyLocations(LocationListenerCompat locationListener, final List locations) {
        final int n = locations.size();
        for (int i = 0; i < n; ++i) {
            // Each element must be a Location, or the cast throws partway through delivery.
            locationListener.onLocationChanged((Location)locations.get(i));
        }
    }

    public static void notifyStatusChanged(LocationListenerCompat locationListener, String p, int status, Bundle extras) {}

    public static void notifyFlushComplete(LocationListenerCompat locationListener, int requestCode) {}

    public static void notifyProviderEnabled(LocationListenerCompat locationListener, final String p) {}

    public static void notifyProviderDisabled(LocationListenerCompat locationListener, final String p) {}
}
