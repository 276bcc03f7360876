/*
 * Passes USB detach broadcasts to MainActivity's device manager as event 23, and ignores
 * everything while no MainActivity instance exists.
 */
package com.mideto.stm32utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class USBReceiver extends BroadcastReceiver {

    public USBReceiver() {
    }

    public USBReceiver(Context context) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (MainActivity.instance == null) return;

        UsbDevice device = (UsbDevice) intent.getParcelableExtra("device");

        // Other actions are received but cause no event.
        if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
            if (MainActivity.instance == null) return;
            if (MainActivity.deviceManager != null) MainActivity.deviceManager.onEvent(23);
        }
    }
}
