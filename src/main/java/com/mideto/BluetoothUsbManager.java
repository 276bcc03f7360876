/*
 * Searches for a serial device over USB or Bluetooth and tears connections down on app events.
 * startScan starts a DeviceWorkerThread that installs reconnectTimer. The timer's
 * UsbDeviceScanTask fills usbDevice and state and stops the scan when it finds a device. stopScan
 * cancels that timer and any Bluetooth discovery. onStateChanged is registered with App in the
 * constructor and maps event numbers to a stop, a rescan or a full teardown.
 */
package com.mideto;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideto.stm32utils.App;
import com.mideto.stm32utils.MainActivity;

import java.util.Timer;

public final class BluetoothUsbManager implements AppStateListener {

    public volatile Timer reconnectTimer;
    @Nullable
    public volatile BluetoothController bluetoothHelper;
    @NonNull
    public final UsbPermissionReceiver usbHelper;
    public volatile UsbDeviceConnection usbConnection;
    public volatile UsbInterface usbInterface;
    public volatile UsbDevice usbDevice;
    @Nullable
    public volatile AppStateListener listener;
    /**
     * Written by the scan task: 0 after a USB find, 1 after a Bluetooth find.
     */
    public volatile int state;
    public volatile boolean scanning;

    @Override
    public final void onStateChanged(int event) {
        if (event == 2) {
            stopScan();
        } else if (event == 23) {
            // Event 23 releases and closes the USB connection, then rescans unless the app is
            // shutting down.
            if (usbConnection != null) {
                usbConnection.releaseInterface(usbInterface);
                usbConnection.close();
                this.usbConnection = null;
            }
            if (App.isShutdown()) return;
            startScan();
        } else if (event == 24) {
            // Event 24 closes Bluetooth, then rescans unless the app is shutting down.
            if (bluetoothHelper != null) bluetoothHelper.close();
            if (App.isShutdown()) return;
            startScan();
        } else if (event == 303) {
            // Event 303 rescans on a worker thread, but only when the activity and device manager
            // exist and the manager's ready field is null.
            new DeviceWorkerThread(this, 1).start();
        } else if (event == 304) {
            stopScan();
        } else if (event == 305) {
            // Event 305 releases USB, unregisters the permission receiver if it is registered,
            // drops its callback and closes Bluetooth.
            if (usbConnection != null) {
                usbConnection.releaseInterface(usbInterface);
                usbConnection.close();
                this.usbConnection = null;
            }
            final UsbPermissionReceiver receiver = this.usbHelper;
            final Context context = MainActivity.instance;
            if (receiver.registered) {
                context.unregisterReceiver(receiver);
                receiver.registered = false;
            }
            this.usbHelper.callback = null;
            if (bluetoothHelper != null)
                this.bluetoothHelper.close();
            if (bluetoothHelper != null)
                this.bluetoothHelper.close();
        }
    }

    /**
     * Called by UsbPermissionReceiver once the user answered; the next scan sees the answer.
     */
    public final void onPermissionResult() {
        if (!App.isShutdown()) startScan();
    }

    public final synchronized void startScan() {
        // With the method synchronized, this check keeps two callers from both starting a worker.
        if (scanning) return;

        stopScan();

        scanning = true;
        final Thread thread = new DeviceWorkerThread(this, 0);
        thread.start();
    }

    public final void stopScan() {
        if (reconnectTimer != null) {
            reconnectTimer.cancel();
            reconnectTimer = null;
        }
        // Discovery is cancelled only when the permission check passes and the adapter is actually
        // discovering.
        if (bluetoothHelper != null && BluetoothController.checkPermissions(false) &&
                bluetoothHelper.adapter != null && bluetoothHelper.adapter.isDiscovering())
            bluetoothHelper.adapter.cancelDiscovery();

        scanning = false;
    }

    public BluetoothUsbManager() {
        this.scanning = false;
        this.state = 0;
        this.listener = null;

        // Needs MainActivity.instance already set; the receiver's callback is TaskDispatcher kind
        // 7 targeting this manager.
        this.usbHelper = new UsbPermissionReceiver(MainActivity.instance);
        this.usbHelper.callback = new TaskDispatcher(this, 7);

        App.addListener(this);

        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter leaves bluetoothHelper null.
        this.bluetoothHelper = adapter == null ? null : new BluetoothController(adapter);
    }
}
