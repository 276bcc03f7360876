package com.mideto;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mideto.stm32utils.App;
import com.mideto.stm32utils.MainActivity;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/*
 * The BluetoothController takes care of bluetooth device discovery and the open connections.
 */
public final class BluetoothController implements Closeable, AppStateListener
{

    public volatile BluetoothAdapter adapter;
    public volatile BluetoothDevice device;
    public String namePrefix = "";
    public volatile ArrayMap<String, BluetoothConnection> connections = new ArrayMap<>();
    public final BluetoothDiscoveryReceiver receiver = new BluetoothDiscoveryReceiver(this);

    /**
     * This constructor leaves adapter null and does not call App.addListener, so close skips
     * cancelling discovery for this instance.
     */
    public BluetoothController()
    {

    }

    public BluetoothController(BluetoothAdapter bluetoothAdapter)
    {
        adapter = bluetoothAdapter;
        App.addListener(this);
    }

    /**
     * Checks if app has the required permissions which depend on operating system version
     *
     * @param requestIfMissing Set to true, if you want to ask the permission from user
     * @return Returns true, if the app is running and permissions are ok
     */
    public static boolean checkPermissions(final boolean requestIfMissing)
    {
        // The list is built before the shutdown check; on shutdown the method returns false
        // without asking the user.
        ArrayList<String> requiredPermissions = new ArrayList<>();

        // Construct required permissions based on device os version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU)
                requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requiredPermissions.add(Manifest.permission.BLUETOOTH_SCAN);
            requiredPermissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        }

        String[] permissionArray = requiredPermissions.toArray(new String[0]);

        if (App.isShutdown())
            return false;

        // Below M the loop is skipped, so the result is true without any check.
        boolean permissionsAllowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Make sure we have every permissions
            for (String pm : permissionArray)
                permissionsAllowed = permissionsAllowed
                        && (ContextCompat.checkSelfPermission(MainActivity.instance, pm) == PackageManager.PERMISSION_GRANTED);

            // Ask the user for the missing permissions, if requested
            if (!permissionsAllowed && requestIfMissing)
                ActivityCompat.requestPermissions(MainActivity.instance, permissionArray, 42);
        }

        return permissionsAllowed;
    }

    public static boolean canDiscover() {
        // Discovery needs the "sb" preference on, a running app, and, on M and later, coarse
        // location.
        return PreferenceStore.getBoolean2("sb", false) &&
                !App.isShutdown() &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                        ContextCompat.checkSelfPermission(MainActivity.instance, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    // Called when app's state changes
    @Override
    public final void onStateChanged(final int pState)
    {
        switch (pState)
        {
            case 303:
                Activity a = MainActivity.instance;

                // Register a receiver to receive a bluetooth discovery messages
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_FOUND);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                // From O the receiver is registered with the exported flag; older versions register
                // it directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    ReceiverRegistry.registerContextReceiver(a, receiver, filter);
                else
                    a.registerReceiver(receiver, filter);

                break;
            case 304:
                try
                {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered, so a 304 without an earlier 303 is ignored.
                    MainActivity.instance.unregisterReceiver(receiver);
                }
                catch (final IllegalArgumentException iae)
                {
                    // Thrown, if receiver cannot be found.
                }
                break;
            case 305:
                // Unregister receiver
                Context c = MainActivity.instance;
                try
                {
                    c.unregisterReceiver(receiver);
                }
                catch (final IllegalArgumentException ignored)
                {
                    // Thrown, if receiver cannot be found.
                }

                // Unlike 304, state 305 also closes all connections after unregistering.
                this.close();
                break;
            default:
                break;
        }
    }

    @Override
    public final void close()
    {
        device = null;

        // Removing through the iterator keeps the loop valid. A failing connection is ignored, so
        // every entry is still removed and the map ends empty.
        for (final Iterator<Map.Entry<String, BluetoothConnection>> i = connections.entrySet().iterator(); i.hasNext(); )
        {
            final Map.Entry<String, BluetoothConnection> next = i.next();
            final BluetoothConnection conn = next.getValue();
            try
            {
                conn.close();
            }
            catch (final Throwable ignored)
            {
            }
            i.remove();
        }

        // Stop a running discovery, if we are permitted to
        if (checkPermissions(false) && adapter != null && adapter.isDiscovering())
            adapter.cancelDiscovery();
    }

    public final boolean startDiscovery()
    {
        if (!canDiscover())
            return false;

        device = null;

        // Ask for missing permissions; discovery starts only with all of them
        if (!checkPermissions(true))
            return false;

        final LocationManager locationManager = (LocationManager) MainActivity.instance.getSystemService(Context.LOCATION_SERVICE);
        // With the network location provider off, discovery is not started. A dialog is posted to
        // the main thread and "sb" is cleared, so canDiscover fails until the preference is turned
        // back on.
        if ((!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)))
        {
            // Location services are off: tell the user
            new Handler(Looper.getMainLooper()).post(new DialogTask(1));

            // Uncheck device discovery
            PreferenceStore.putBoolean2("sb", false);

            return false;
        }

        adapter.startDiscovery();
        return true;
    }
}
