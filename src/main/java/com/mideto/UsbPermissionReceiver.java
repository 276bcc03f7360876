/*
 * Listens for the app's USB permission broadcast and reports the outcome to the
 * BluetoothUsbManager held in callback. The constructor registers the receiver with the Activity
 * and caches the UsbManager. onReceive shows a denial toast when the permission extra is false.
 * Granted or not, it then calls onPermissionResult on the callback's target if one is set.
 */
package com.mideto;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.mideto.stm32utils.App;
import com.mideto.stm32utils.MainActivity;
import com.mideto.stm32utils.R;

public final class UsbPermissionReceiver extends BroadcastReceiver {
    public volatile TaskDispatcher callback = null;
    public volatile boolean registered = false;
    public volatile UsbManager usbManager = null;

    public UsbPermissionReceiver(Activity activity) {
        if (!this.registered) {
            // The flag-taking overload exists from API 26 on, so older versions register without
            // an export flag.
            if (Build.VERSION.SDK_INT >= 26) {
                ReceiverRegistry.registerActivityReceiver(activity, this, new IntentFilter("com.mideto.stm32utils.USB_PERMISSION"));
            } else {
                activity.registerReceiver(this, new IntentFilter("com.mideto.stm32utils.USB_PERMISSION"));
            }
            this.registered = true;
        }
        if (this.usbManager == null) {
            this.usbManager = (UsbManager) activity.getSystemService("usb");
        }
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts are ignored while MainActivity has no instance.
        if (MainActivity.instance == null || !intent.getAction().equals("com.mideto.stm32utils.USB_PERMISSION")) {
            return;
        }
        synchronized (this) {
            if (intent.getBooleanExtra("permission", false)) {
                // callback is read once into a local, so a concurrent reset between the null check
                // and the call cannot cause a NullPointerException.
                TaskDispatcher taskDispatcher = this.callback;
                if (taskDispatcher != null) {
                    ((BluetoothUsbManager) taskDispatcher.target).onPermissionResult();
                }
            } else {
                App.showToastResource(R.string.text_denied);
                TaskDispatcher taskDispatcher2 = this.callback;
                if (taskDispatcher2 != null) {
                    ((BluetoothUsbManager) taskDispatcher2.target).onPermissionResult();
                }
            }
        }
    }
}
