/*
 * Reads USB bulk input on its own thread. It waits for completed requests, copies the bytes
 * gathered in the device's buffer and passes them on, then queues the request again for up to
 * 16384 bytes. For a BulkUsbDriver, the raw bytes go to its connection helper, and the callback
 * gets them with the two-byte header of each 64-byte packet removed. Other devices hand the bytes
 * to the callback untouched.
 */
package com.mideto;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbRequest;

import java.nio.Buffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/** @noinspection unused*/
public final class UsbInputThread extends Thread {
    public final AtomicBoolean running;
    public final UsbSerialDevice device;
    public SerialReceiver callback;
    public UsbRequest request;
    public final UsbSerialDevice owner;

    public UsbInputThread(UsbSerialDevice usbSerialDevice, UsbSerialDevice s) {
        device = usbSerialDevice;
        this.owner = s;
        running = new AtomicBoolean(true);
    }


    @Override
    public final void run() {

        while (running.get()) {

            // requestWait blocks until some request completes, so clearing running takes effect
            // only after the next completion.
            final UsbRequest rq = device.connection.requestWait();

            if (rq != null && rq.getEndpoint().getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && rq.getEndpoint().getDirection() == UsbConstants.USB_DIR_IN) {

                ReadBuffer2 rd = device.buffer;
                byte[] answer;
                int length;

                synchronized (rd) {
                    // The buffer's position counts the received bytes; it is rewound to 0 and the
                    // bytes are copied under the buffer's lock.
                    length = rd.buffer.position();
                    answer = new byte[length];
                    ((Buffer) rd.buffer).position(0);
                    rd.buffer.get(answer, 0, length);
                }

                if (device instanceof BulkUsbDriver) {

                    ((BulkUsbDriver)owner).connectionHelper.onReceive(answer);
                    device.buffer.clearBuffer();

                    // Two bytes or fewer hold only a header, so the callback gets nothing.
                    if (length > 2) {

                        final int atype = answer.length;

                        byte[] answer2;

                        // Drop the two header bytes at the start of every 64-byte packet
                        if (atype > 64) {
                            // m ends as the number of 64-byte packets: for 130 bytes the loop
                            // passes 64 and 128, so m is 3, and 124 bytes remain once indexes 0,
                            // 1, 64, 65, 128 and 129 are skipped.
                            int m = 1;
                            for (int i = 64; i < atype; i = 64 * m) {
                                m++;
                            }

                            answer2 = new byte[atype - 2 * m];

                            int i = 0;
                            int count = 0;

                            while (i <= answer.length - 1) {
                                if (i == 0 || i == 1) {
                                    i++;
                                    continue;
                                }

                                if (i % 64 == 0 && i >= 64) {
                                    i += 2;
                                    continue;
                                }

                                answer2[count] = answer[i];
                                i++;
                                count++;
                            }
                        } else {
                            answer2 = Arrays.copyOfRange(answer, 2, atype);
                        }

                        // Without a callback, the received data is dropped.
                        if (callback != null) {
                            callback.onReceive(answer2);
                        }
                    }
                } else {
                    device.buffer.clearBuffer();
                    if (callback != null) {
                        callback.onReceive(answer);
                    }
                }

                // request must already be set; the same buffer is queued again for the next read.
                request.queue(device.buffer.getBuffer(), 16384);

            }
        }
    }
}
