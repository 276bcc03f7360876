/*
 * Sends what UsbSerialDevice.write gathers. It waits on the shared lock while position is -1,
 * copies the pending bytes and marks the buffer empty again. It then bulk-transfers the copy to
 * endpoint with a 5000 ms timeout.
 */
package com.mideto;

import android.hardware.usb.UsbEndpoint;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UsbOutputThread extends Thread {
    public final UsbSerialDevice device;
    public UsbEndpoint endpoint;
    public final AtomicBoolean running = new AtomicBoolean(true);

    public UsbOutputThread(UsbSerialDevice usbSerialDevice) {
        device = usbSerialDevice;
    }

    @Override
    public final void run() {

        while (running.get()) {
            // Block until there is data to send.
            byte[] answer;

            synchronized (device.buffer.lock) {
                // The second check below covers a wake with nothing pending, such as the one
                // stopWriteThread sends; that gives an empty copy, and the loop tests running
                // again.
                if (device.buffer.lock.position == -1) {
                    try {
                        device.buffer.lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (device.buffer.lock.position <= -1) {
                    answer = new byte[0];
                } else {
                    answer = Arrays.copyOfRange(device.buffer.lock.data, 0, device.buffer.lock.position);
                    device.buffer.lock.position = -1;
                }
            }

            if (answer.length > 0) {
                // Sending outside the lock lets write keep filling the buffer in the meantime;
                // endpoint has to be set before the thread starts.
                device.connection.bulkTransfer(endpoint, answer, answer.length, 5000);
            }
        }
    }
}
