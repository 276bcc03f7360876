// Stand-in shadow for UsbRequest under Robolectric (no USB hardware here); not the real class and
// not Robolectric's stock shadow, whose queue blocks and whose initialize leaves getEndpoint null.
// queue() only records the buffer on the connection's ShadowStandInUsbDeviceConnection, which
// fills it in requestWait.
package com.mideto.standin;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.nio.ByteBuffer;

@Implements(UsbRequest.class)
public class ShadowStandInUsbRequest {
    @RealObject
    private UsbRequest realRequest;
    private UsbDeviceConnection connection;
    private UsbEndpoint endpoint;

    @Implementation
    protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
        this.connection = connection;
        this.endpoint = endpoint;
        // Always true here; the real initialize can fail and return false.
        return true;
    }

    @Implementation
    protected UsbEndpoint getEndpoint() {
        return endpoint;
    }

    @Implementation
    protected boolean queue(ByteBuffer buffer, int length) {
        // length is ignored here, unlike the real queue, which transfers at most length bytes.
        if (connection == null) {
            return false;
        }
        ((ShadowStandInUsbDeviceConnection) Shadow.extract(connection)).queue(realRequest, buffer);
        return true;
    }

    @Implementation
    protected boolean cancel() {
        if (connection != null) {
            ((ShadowStandInUsbDeviceConnection) Shadow.extract(connection)).cancel(realRequest);
        }
        return true;
    }

    @Implementation
    protected void close() {
        cancel();
    }
}
