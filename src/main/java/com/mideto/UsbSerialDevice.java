/*
 * A USB serial transport built around one connection and one shared buffer. write stores outgoing
 * bytes in the buffer's lock and wakes the output thread to send them; there, position -1 means
 * nothing is pending, and any other value counts the waiting bytes. read gives the input thread
 * its callback and queues the first request. The start and stop methods create or retire each
 * thread.
 */
package com.mideto;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

public abstract class UsbSerialDevice implements Transport {

    public final UsbDeviceConnection connection;
    public UsbInputThread readThread;
    public UsbOutputThread writeThread;
    public final ReadBuffer2 buffer;

    public boolean open;

    public UsbSerialDevice(UsbDevice device, UsbDeviceConnection connection) {
        this.connection = connection;
        open = true;
        buffer = new ReadBuffer2(true);
    }

    @Override
    public final void write(byte[] data) {

        if (open) {
            ReadBuffer lock = buffer.lock;

            synchronized (lock) {
                // Null or empty data changes nothing and wakes no thread.
                if (data == null || data.length == 0) {
                    return;
                }

                if (lock.position == -1) {
                    lock.position = 0;
                }

                int l = data.length;

                // Data beyond the 16384-byte buffer is dropped
                if (lock.position + l > 16383) {
                    // For example, position 16000 and 500 new bytes copy the first 384 and set
                    // position to 16384, after which writes copy nothing until the output thread
                    // empties the buffer.
                    if (lock.position < 16384) {
                        System.arraycopy(data, 0, lock.data, lock.position, 16384 - lock.position);
                    }
                    lock.position = 16384;
                } else {
                    System.arraycopy(data, 0, lock.data, lock.position, data.length);
                    lock.position += data.length;
                }

                lock.notify();
            }

        }
    }

    @Override
    public final int read(SerialReceiver callback) {


        if (!open) {
            return -1;
        }

        if (readThread != null) {
            readThread.callback = callback;
            // With no input thread, nothing is queued and 0 is still returned; a closed device
            // returns -1.
            readThread.request.queue(buffer.getBuffer(), 16384);
        }

        return 0;
    }

    public final void stopReadThread() {

        if (readThread != null) {
            // The thread leaves its loop only after its blocked wait returns.
            readThread.running.set(false);
            readThread = null;
        }
    }

    public final void startReadThread() {

        if (readThread == null) {
            readThread = new UsbInputThread(this, this);
            readThread.start();

            // Spins until the new thread is alive, so it is running when this method returns.
            while (!readThread.isAlive()) {
            }
        }
    }

    public final void stopWriteThread() {

        if (writeThread != null) {
            writeThread.running.set(false);
            writeThread = null;

            ReadBuffer lock = buffer.lock;

            synchronized (lock) {
                // Discards output that has not been sent, and wakes the output thread so it ends.
                lock.position = -1;
                lock.notify();
            }
        }
    }

    public final void startWriteThread() {

        if (writeThread == null) {
            writeThread = new UsbOutputThread(this);
            writeThread.start();

            while (!writeThread.isAlive()) {
            }
        }
    }
}
