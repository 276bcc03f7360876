// Stand-in shadow for UsbDeviceConnection under Robolectric (no USB hardware here); not the real
// class and not Robolectric's stock shadow. It talks to the Stm32Peer of the StandInUsb attached
// under the same device name: bulkTransfer hands the bytes to the peer, requestWait puts the
// peer's next reply chunk into the queued request's buffer (FTDI vendor 0x0403: as 64-byte
// packets, each starting with status bytes 01 60). requestWait returns null after about 50 ms
// without a queued request or a reply, so a read loop can see that it was stopped.
package com.mideto.standin;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

@Implements(UsbDeviceConnection.class)
public class ShadowStandInUsbDeviceConnection {
    private static final long POLL_MILLIS = 50;

    @RealObject
    private UsbDeviceConnection realConnection;
    private StandInUsb usb;
    private UsbRequest queuedRequest;
    private ByteBuffer queuedBuffer;
    private volatile boolean closed;

    private synchronized StandInUsb usb() {
        if (usb == null) {
            usb = StandInUsb.find((UsbDevice) ReflectionHelpers.getField(realConnection, "mDevice"));
        }
        return usb;
    }

    private boolean live() {
        StandInUsb u = usb();
        return !closed && u != null && u.attached;
    }

    @Implementation
    protected boolean claimInterface(UsbInterface usbInterface, boolean force) {
        if (!live()) {
            return false;
        }
        usb().connection = realConnection;
        return true;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface usbInterface) {
        // Always true here and no claim is dropped, unlike the real call, which returns false when
        // the release fails.
        return true;
    }

    @Implementation
    protected int controlTransfer(int requestType, int request, int value, int index, byte[] buffer, int length, int timeout) {
        if (!live()) {
            return -1;
        }
        usb().controlTransfers.add(new int[]{requestType, request, value, index});
        // The request is recorded and length returned without touching buffer, so an IN control
        // transfer reads back nothing, unlike the real call, which fills buffer from the device.
        return length;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        if (!live()) {
            return -1;
        }
        // Every bulk transfer goes to the peer whatever the endpoint's direction, and timeout is
        // ignored, unlike the real call, which reads into buffer on an IN endpoint.
        usb().peer.receive(Arrays.copyOf(buffer, length));
        return length;
    }

    @Implementation
    protected UsbRequest requestWait() {
        UsbRequest request;
        ByteBuffer buffer;
        try {
            synchronized (this) {
                if (queuedRequest == null) {
                    wait(POLL_MILLIS);
                }
                request = queuedRequest;
                buffer = queuedBuffer;
            }
            if (request == null) {
                return null;
            }
            if (!live() || usb().connection != realConnection) {
                Thread.sleep(POLL_MILLIS);
                return null;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        byte[] chunk = usb().peer.nextReply(POLL_MILLIS);
        if (chunk == null) {
            return null;
        }
        synchronized (this) {
            queuedRequest = null;
            queuedBuffer = null;
        }
        buffer.put(usb().vendorId == StandInUsb.FTDI_VENDOR ? ftdiPackets(chunk) : chunk);
        return request;
    }

    @Implementation
    protected void close() {
        closed = true;
        synchronized (this) {
            notifyAll();
        }
    }

    synchronized void queue(UsbRequest request, ByteBuffer buffer) {
        queuedRequest = request;
        queuedBuffer = buffer;
        notifyAll();
    }

    synchronized void cancel(UsbRequest request) {
        if (queuedRequest == request) {
            queuedRequest = null;
            queuedBuffer = null;
        }
    }

    /** The chunk as 64-byte packets: 2 status bytes and up to 62 data bytes each. */
    private static byte[] ftdiPackets(byte[] chunk) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < chunk.length; i += 62) {
            out.write(0x01);
            out.write(0x60);
            out.write(chunk, i, Math.min(62, chunk.length - i));
        }
        return out.toByteArray();
    }
}
