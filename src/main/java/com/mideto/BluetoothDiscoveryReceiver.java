/*
 * Listens to Bluetooth discovery broadcasts and records on the controller a found device whose
 * name starts with the configured prefix. Start and finish events are ignored. For each found
 * device, the prefix is read again from preferences under "bln", defaulting to "STM32_". A match
 * is written to the controller's device field, so when several devices match, the last one found
 * wins.
 */
package com.mideto;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class BluetoothDiscoveryReceiver extends BroadcastReceiver {
    public final BluetoothController service;

    public BluetoothDiscoveryReceiver(BluetoothController svc) {
        this.service = svc;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.bluetooth.adapter.action.DISCOVERY_STARTED".equals(action)) return;
        if ("android.bluetooth.adapter.action.DISCOVERY_FINISHED".equals(action)) return;
        if ("android.bluetooth.device.action.FOUND".equals(action)) {
            BluetoothDevice d = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            String name = "";
            // If getName throws, the name stays empty and cannot match a non-empty prefix. A null
            // name is ruled out by the length check below.
            try {
                name = d.getName();
            } catch (Exception ignored) {
            }
            d.getAddress();
            service.namePrefix = PreferenceStore.getPrefs().getString("bln", "STM32_");
            // Remember the device whose name starts with the configured prefix
            if ((name != null) && ( name.length() >= service.namePrefix.length())) {
                String beginning = name.substring(0, service.namePrefix.length());
                if (beginning.equals(service.namePrefix)) {
                    service.device = d;
                }
            }
        }
    }
}
