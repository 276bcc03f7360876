/*
 * Runs one short job on its own thread for another object, picked by mode. Mode 0 waits, starts
 * Bluetooth discovery and installs the manager's reconnect timer. Mode 1 restarts the scan when no
 * device is ready. Any other mode sends command 17 with a checksum through a BlockTransferHandler.
 */
package com.mideto;

import androidx.annotation.NonNull;

import com.mideto.stm32utils.MainActivity;
import com.mideto.stm32utils.R;

import java.util.Timer;

public final class DeviceWorkerThread extends Thread {
    /**
     * Its type must match mode: BluetoothUsbManager for 0 and 1, BlockTransferHandler otherwise.
     */
    public final Object target;
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                try {
                    // An interrupt during the half-second wait is printed and the thread carries
                    // on.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // startDiscovery runs inside this check, before the enabled test. Whatever the
                // result, a new reconnect timer then runs UsbDeviceScanTask every 500 ms after a
                // 500 ms delay.
                if (((BluetoothUsbManager) target).bluetoothHelper != null &&
                        ((BluetoothUsbManager) target).bluetoothHelper.startDiscovery() &&
                        !((BluetoothUsbManager) target).bluetoothHelper.adapter.isEnabled()) {
                    MainActivity.showMessage(MainActivity.instance.getString(R.string.blt_disabled_red));
                }

                ((BluetoothUsbManager) target).reconnectTimer = new Timer();
                ((BluetoothUsbManager) target).reconnectTimer.scheduleAtFixedRate(
                        new UsbDeviceScanTask(((BluetoothUsbManager) target), 0), 500, 500);
                return;

            case 1:
                if (MainActivity.instance != null &&
                        MainActivity.deviceManager != null && MainActivity.deviceManager.ready == null) {

                    ((BluetoothUsbManager) target).startScan();
                }

                // Blocks only until no other thread holds the SyncLock class monitor, then
                // returns.
                synchronized (SyncLock.class) {}
                return;
        }

        ((BlockTransferHandler) target).sender.enqueueCommandWithChecksum(17);
    }

    public DeviceWorkerThread(@NonNull Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
