package com.mideto.stm32utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.mideto.BulkUsbDriver;
import com.mideto.ControlUsbDriver;
import com.mideto.MainFragment;
import com.mideto.PreferenceStore;
import com.mideto.standin.ShadowStandInUsbDeviceConnection;
import com.mideto.standin.ShadowStandInUsbRequest;
import com.mideto.standin.StandInUsb;
import com.mideto.standin.Stm32Peer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowStandInUsbDeviceConnection.class, ShadowStandInUsbRequest.class})
public class UsbAdapterTest extends AppHarness {

    @After
    public void unplug() {
        StandInUsb.reset();
    }

    static void answerPermission(boolean granted) {
        // Stands in for the system's reply to the permission request, sending the action string
        // and the EXTRA_PERMISSION_GRANTED flag the app waits for.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.mideto.stm32utils.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
    }

    /** The scan runs, finds the adapter without permission, asks for it and stops. */
    static void waitForPermissionRequest() {
        // Uses two waits, since checking only for a stopped scan could pass before the scan had
        // begun.
        waitFor("the scan", () -> MainActivity.deviceManager.session.scanning);
        waitFor("the scan to ask for permission", () -> !MainActivity.deviceManager.session.scanning);
    }

    @Test
    public void findsOpensAndConnectsFtdiThenCp210x() {
        MainActivity activity = start();
        // Saved before attaching so the FTDI setup uses 115200, which the divisor check below
        // depends on.
        PreferenceStore.getPrefs().edit().putInt("SS", 115200).commit();
        StandInUsb ftdi = StandInUsb.attach(activity, 0x0403, 0x6001, new Stm32Peer(0x410, false), false);
        waitForPermissionRequest();
        // The user grants it.
        shadowOf((UsbManager) activity.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(ftdi.device, true);
        answerPermission(true);
        waitFor("the FTDI link", () -> MainActivity.deviceManager.ready instanceof BulkUsbDriver);
        // FTDI request 3 sets the baud rate; 26 is its divisor for 115200.
        assertTrue(ftdi.controlTransfers.stream().anyMatch(t -> t[1] == 3 && t[2] == 26));
        MainFragment.instance.binding.connectButton.performClick();
        waitForMessage(R.string.cs);
        // The reported id is the first argument the Stm32Peer was built with.
        assertTrue(activity.console.html.contains("Chip ID: 0x410"));

        ftdi.detach();
        waitFor("the link to close", () -> MainActivity.deviceManager.ready == null);
        // The scan must start again by itself once the adapter is gone.
        waitFor("the scan to resume", () -> MainActivity.deviceManager.session.scanning);

        StandInUsb cp210x = StandInUsb.attach(activity, 0x10C4, 0xEA60, new Stm32Peer(0x417, false), true);
        waitFor("the CP210x link", () -> MainActivity.deviceManager.ready instanceof ControlUsbDriver);
        MainFragment.instance.binding.connectButton.performClick();
        waitFor("the chip report", () -> activity.console.html.contains("Chip ID: 0x417"));
        // The peer records each command it receives, and 0x02 must be among them.
        assertTrue(cp210x.peer.commands().contains(0x02));
    }

    @Test
    public void aDeniedPermissionShowsTextDenied() {
        MainActivity activity = start();
        StandInUsb.attach(activity, 0x0403, 0x6001, new Stm32Peer(0x410, false), false);
        waitForPermissionRequest();
        answerPermission(false);
        // idle lets the broadcast be handled before the toast is read.
        idle();
        assertEquals(activity.getString(R.string.text_denied), ShadowToast.getTextOfLatestToast());
        assertNull(MainActivity.deviceManager.ready);
    }
}
