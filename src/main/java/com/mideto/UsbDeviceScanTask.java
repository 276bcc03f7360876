/*
 * Runs timed work for four kinds of owner, chosen by kind. Kind 0 is the BluetoothUsbManager scan
 * tick. It checks attached USB devices against the known adapter tables and CDC data interfaces,
 * then checks the bonded Bluetooth devices; on a find it stops the scan, records the device and
 * state, and posts a UI action. Kinds 1 and 2 end a BlockTransferHandler or PacketSender wait by
 * cancelling its timer and logging a code if it was still active. Any other kind updates a
 * WarningViewProgress clock and sends message 1 to its refresh handler.
 */
package com.mideto;

import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.mideto.stm32utils.App;
import com.mideto.stm32utils.MainActivity;
import com.mideto.views.WarningViewProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimerTask;

public final class UsbDeviceScanTask extends TimerTask {
    /**
     * Its type must match kind: BluetoothUsbManager for 0, BlockTransferHandler for 1,
     * PacketSender for 2, WarningViewProgress otherwise.
     */
    public final Object owner;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // A tick with the app shutting down, scanning cleared or no listener cancels this
                // task instead of scanning.
                if (!App.isShutdown() && ((BluetoothUsbManager) owner).scanning &&
                        ((BluetoothUsbManager) owner).listener != null) {

                    final HashMap<String, UsbDevice> deviceList =
                            ((UsbManager) App.appContext.getSystemService(Context.USB_SERVICE)).getDeviceList();
                    if (!deviceList.isEmpty()) {
                        outerLoop:
                        for (UsbDevice device : deviceList.values()) {
                            final int vendorId = device.getVendorId();
                            final int productId = device.getProductId();
                            // The labelled do-while(false) lets any table hit break out to the
                            // permission step, while getting past every check without a hit skips
                            // to the next device.
                            deviceFound:
                            do {
                                // Bounds are inclusive: 542 FTDI entries, then 131 CP210x, 57
                                // PL2303 and 4 CH34x, and each table must be at least that long.
                                for (int i = 0; i <= 541; i++) {
                                    if ((KnownDeviceTable.ftdiDevices[i].vendorId == vendorId) &&
                                            (KnownDeviceTable.ftdiDevices[i].productId == productId))
                                        break deviceFound;
                                }

                                for (int i = 0; i <= 130; i++) {
                                    if (DeviceIdTable.cp210xDevices[i].vendorId == vendorId &&
                                            DeviceIdTable.cp210xDevices[i].productId == productId)
                                        break deviceFound;
                                }

                                for (int i = 0; i <= 56; i++) {
                                    if ((KnownDeviceTable.pl2303Devices[i].vendorId == vendorId) &&
                                            (KnownDeviceTable.pl2303Devices[i].productId == productId))
                                        break deviceFound;
                                }

                                for (int i = 0; i <= 3; i++) {
                                    if ((KnownDeviceTable.ch34xDevices[i].vendorId == vendorId) &&
                                            (KnownDeviceTable.ch34xDevices[i].productId == productId))
                                        break deviceFound;
                                }

                                /* Iterate device's internal interfaces */
                                final int count = device.getInterfaceCount();
                                for (int i = 0; i <= count - 1; i++) {
                                    // Interface class 10 is the USB CDC data class, so a device
                                    // missing from the tables can still match by interface.
                                    if (device.getInterface(i).getInterfaceClass() == 10)
                                        break deviceFound;
                                }
                                continue outerLoop;
                            } while (false);
                            // Permission is checked only after a match, and both branches stop the
                            // scan.
                            if (((UsbManager) App.appContext.getSystemService(Context.USB_SERVICE)).hasPermission(device)) {
                                ((BluetoothUsbManager) owner).stopScan();
                                ((BluetoothUsbManager) owner).usbDevice = device;
                                ((BluetoothUsbManager) owner).state = 0;
                                // With no activity, the device and state stay recorded but no UI
                                // action is posted.
                                if (MainActivity.instance == null) return;
                                MainActivity.instance.runOnUiThread(new RunnableDispatcher(this, 4));
                            } else {
                                ((BluetoothUsbManager) owner).stopScan();
                                UsbPermissionReceiver receiver = ((BluetoothUsbManager) owner).usbHelper;
                                // The broadcast carries the USB_PERMISSION action and is mutable
                                // so the system can add the device and the grant result to it.
                                if (receiver != null && MainActivity.instance != null && !App.isShutdown())
                                    receiver.usbManager.requestPermission(device,
                                            PendingIntent.getBroadcast(MainActivity.instance,
                                                    0, new Intent("com.mideto.stm32utils.USB_PERMISSION"), PendingIntent.FLAG_MUTABLE));
                            }
                            // Only the first matched device in map order is handled, and Bluetooth
                            // is not checked on that tick.
                            return;
                        }
                    }

                    final BluetoothController bluetoothHelper = ((BluetoothUsbManager) owner).bluetoothHelper;
                    // Without discovery ability or an enabled adapter the tick ends, and the timer
                    // tries again on the next one.
                    if (!BluetoothController.canDiscover() || !bluetoothHelper.adapter.isEnabled())
                        return;

                    final ArrayList list = new ArrayList(bluetoothHelper.adapter.getBondedDevices());

                    if (bluetoothHelper.device != null) {
                        final Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            final BluetoothDevice device = (BluetoothDevice) iterator.next();
                            // Bonded devices are matched to the saved device by hardware address
                            // string.
                            if (device.getAddress().equals(bluetoothHelper.device.getAddress())) {
                                ((BluetoothUsbManager) owner).stopScan();
                                ((BluetoothUsbManager) owner).state = 1;
                                if (MainActivity.instance == null) return;
                                MainActivity.instance.runOnUiThread(new DelayedAction(this, 3));
                                return;
                            }
                        }
                    }

                    // Discovery starts only when idle, so repeated ticks do not restart a running
                    // search.
                    if (bluetoothHelper.adapter != null && !bluetoothHelper.adapter.isDiscovering())
                        bluetoothHelper.startDiscovery();

                } else {
                    cancel();
                }
                return;

            case 1:
                ((BlockTransferHandler) owner).timer.cancel();
                ((BlockTransferHandler) owner).timer.purge();
                // Code 1102 is recorded only when the transfer was still running, so a finished
                // transfer leaves no entry.
                if (((BlockTransferHandler) owner).running) {
                    ((BlockTransferHandler) owner).running = false;
                    ((BlockTransferHandler) owner).buffer = null;
                    ((BlockTransferHandler) owner).log.record(1102);
                }
                return;

            case 2:
                ((PacketSender) owner).timer.cancel();
                ((PacketSender) owner).timer.purge();
                // Same pattern for PacketSender: code 1105 only if it is still active.
                if (((PacketSender) owner).active) {
                    ((PacketSender) owner).active = false;
                    ((PacketSender) owner).log.record(1105);
                }
                return;

            // With startTime 1000 and now 1750, elapsedTime becomes 750 before message 1 goes to
            // refreshTask.
            default:
                ((WarningViewProgress) owner).lastUpdateTime = System.currentTimeMillis();
                ((WarningViewProgress) owner).elapsedTime = ((WarningViewProgress) owner).lastUpdateTime - ((WarningViewProgress) owner).startTime;
                ((WarningViewProgress) owner).refreshTask.obtainMessage(1).sendToTarget();
        }
    }

    public UsbDeviceScanTask(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }
}
