/*
 * Drives the Bluetooth path end to end under Robolectric. Each test sets up the shadow adapter,
 * the permissions and the location provider, starts the app with the "sb" preference on, and sends
 * the system broadcasts (device found, ACL disconnected) itself. StandInBluetooth answers on the
 * opened socket with an Stm32Peer, so connecting reaches a chip and prints its id. The tests cover
 * the discovery conditions, the switch that adds and removes a BluetoothController, and that a
 * failed or dropped link leaves no connection and no reader.
 */
package com.mideto.stm32utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import com.mideto.BluetoothController;
import com.mideto.ConnectionHandler;
import com.mideto.CustomDialog;
import com.mideto.MainFragment;
import com.mideto.PreferenceStore;
import com.mideto.standin.StandInBluetooth;
import com.mideto.standin.Stm32Peer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTest extends AppHarness {
    /**
     * The module's address, also the key under which the controller's connections map holds the
     * opened link.
     */
    static final String ADDRESS = "00:11:22:33:44:55";
    final Application app = RuntimeEnvironment.getApplication();
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    BluetoothDevice module;

    /** Grants every Bluetooth permission and turns location and the adapter on. */
    void bluetoothReady() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(adapter).setEnabled(true);
    }

    /** Starts the app with "sb" on and a bonded module named with the saved prefix, then finds it. */
    MainActivity startAndDiscover() {
        bluetoothReady();
        module = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(module).setName("STM32_board");
        shadowOf(adapter).setBondedDevices(Collections.singleton(module));
        // Written before start, so the app reads it when it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sb", true).commit();
        MainActivity activity = start();
        waitFor("discovery", adapter::isDiscovering);
        // The found broadcast is sent only after discovery has begun, so the app's scan is running
        // when the module is reported.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, module));
        return activity;
    }

    @Test
    public void discoveryWithLocationOffAsksForItInADialog() {
        // The same setup as bluetoothReady but with no location provider enabled, which is what
        // makes the app show the dialog.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(adapter).setEnabled(true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sb", true).commit();
        MainActivity activity = start();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.system_auth_title),
                ((TextView) dialog.findViewById(R.id.dialogTitleTextView)).getText().toString());
        // The app has also turned the "sb" preference off, as read through PreferenceStore.
        assertFalse(PreferenceStore.getBoolean2("sb", true));
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // OK opens the system location settings and dismisses the dialog.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void discoveryWaitsForTheScanPermission() throws InterruptedException {
        // BLUETOOTH_SCAN and fine location are withheld, so the app requests permission instead of
        // scanning.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(adapter).setEnabled(true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sb", true).commit();
        MainActivity activity = start();
        waitFor("the permission request", () -> shadowOf(activity).getLastRequestedPermission() != null);
        // Gives the scan a few rounds to run.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(60);
            idle();
        }
        // After about 300 ms (five rounds of 60 ms each, with idling), discovery has still not
        // started.
        assertFalse(adapter.isDiscovering());
    }

    long controllers() {
        // Counts the BluetoothController instances among the App instance's listeners.
        return App.instance.listeners.stream().filter(l -> l instanceof BluetoothController).count();
    }

    @Test
    public void theSwitchTurnsDiscoveryOnAndOffAndDropsTheControllerItAdded() {
        bluetoothReady();
        MainActivity activity = start();
        long before = controllers();
        // The first click turns the switch on and the second turns it off. The count matching the
        // earlier value shows that the controller added by the first click was removed by the
        // second.
        activity.binding.enableSwitch.performClick();
        assertTrue(activity.binding.enableSwitch.isChecked());
        activity.binding.enableSwitch.performClick();
        assertFalse(activity.binding.enableSwitch.isChecked());
        assertEquals(before, controllers());
    }

    @Test
    public void theSwitchStaysOffWithoutABluetoothAdapter() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // With Bluetooth reported as unsupported, the click cannot leave the switch on.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MainActivity activity = start();
        activity.binding.enableSwitch.performClick();
        assertFalse(activity.binding.enableSwitch.isChecked());
    }

    BluetoothController bluetooth() {
        // The controller the current session uses for Bluetooth; it holds the open connections by
        // address.
        return MainActivity.deviceManager.session.bluetoothHelper;
    }

    @Test
    public void opensTheLinkToTheModuleAndReachesTheChip() {
        MainActivity activity = startAndDiscover();
        waitFor("the Bluetooth link", () -> bluetooth().connections.containsKey(ADDRESS));
        // answer returns the thread that replies on the module's socket as a chip with id 0x410.
        // The finally block interrupts it even when an assertion fails.
        Thread pump = StandInBluetooth.answer(bluetooth().connections.get(ADDRESS).socket, new Stm32Peer(0x410, false));
        try {
            waitForMessage(R.string.na);
            // Once the link is up, the device manager's ready handler is a ConnectionHandler.
            assertTrue(MainActivity.deviceManager.ready instanceof ConnectionHandler);
            // The fragment's connect button runs MainViewModel.connect over this link.
            MainFragment.instance.binding.connectButton.performClick();
            waitForMessage(R.string.cs);
            assertTrue(activity.console.html.contains("Chip ID: 0x410"));

            // Dropping the module's ACL link must close the link, clear ready and empty the
            // connections map.
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, module));
            waitFor("the link to close", () -> MainActivity.deviceManager.ready == null);
            assertTrue(bluetooth().connections.isEmpty());
        } finally {
            pump.interrupt();
        }
    }

    @Test
    public void aConnectThatFailsClosesTheLinkAndTheScanResumes() throws InterruptedException {
        startAndDiscover();
        // idle processes the found broadcast. The loop below only sleeps and never idles the main
        // looper, so the connect queued there stays pending while the test watches the scan stop.
        idle();
        // The scan stops once it matched the bonded module; the connect runs when the main looper does.
        long end = System.currentTimeMillis() + 10000;
        while (MainActivity.deviceManager.session.scanning && System.currentTimeMillis() < end) Thread.sleep(20);
        assertFalse(MainActivity.deviceManager.session.scanning);
        // The adapter is turned off before the pending connect runs; waitFor's idling then runs
        // it, and it fails.
        shadowOf(adapter).setEnabled(false);
        // A failed connect restarts scanning and leaves no ready handler, no connection and no
        // reader.
        waitFor("the failure", () -> MainActivity.deviceManager.session.scanning && MainActivity.deviceManager.ready == null);
        assertTrue(bluetooth().connections.isEmpty());
        assertNull(MainActivity.deviceManager.reader);
    }
}
