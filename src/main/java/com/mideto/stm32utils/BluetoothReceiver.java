/*
 * Reports a lost Bluetooth link to MainActivity's device manager as event 24. This happens when an
 * ACL disconnect or disconnect request arrives, or when an adapter state change leaves the adapter
 * off. Nothing happens while no MainActivity instance exists.
 */
package com.mideto.stm32utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BluetoothReceiver extends BroadcastReceiver {

    public BluetoothReceiver() {
    }

    public BluetoothReceiver(Context context) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (MainActivity.instance == null) return;

        if (intent != null && intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                intent.getExtras().get(key);
            }
        }

        if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED) ||
                intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)) {
            if (MainActivity.instance == null) return;
            if (MainActivity.deviceManager != null) MainActivity.deviceManager.onEvent(24);
        }

        if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // Reads the adapter's current state rather than the intent's extra, so the check
            // reflects the state at handling time.
            if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_OFF) {
                MainActivity.deviceManager.onEvent(24);
            }
        }
    }
}
