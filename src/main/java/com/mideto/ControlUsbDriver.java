/*
 * Drives a USB serial adapter whose settings travel as vendor requests addressed to the claimed
 * interface. vendorRequest does the writes, while setDataBits8, setParityOdd and readConfig first
 * read from the device. open claims the interface, takes the bulk endpoints, enables the device
 * and sets baud rate, line word, flow control and modem lines. It then starts the read and write
 * threads plus a PollingWorker. close sends request 0 with value 0, stops the threads and the
 * worker, and releases the interface.
 */
package com.mideto;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

public final class ControlUsbDriver extends UsbSerialDevice {
    public final UsbInterface usbInterface;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint outEndpoint;
    public UsbRequest readRequest;
    public PollingWorker pollingWorker;
    public boolean dtrState = false;
    public boolean rtsState = false;
    public boolean flowReady = true;
    public boolean rxReady = true;

    public ControlUsbDriver(UsbDevice device, UsbDeviceConnection connection) {
        this(device, connection, -1);
    }

    public ControlUsbDriver(UsbDevice device, UsbDeviceConnection connection, int interfaceIndex) {
        super(device, connection);

        int index = 0;
        if (interfaceIndex >= 0) {
            index = interfaceIndex;
        }
       this.usbInterface = device.getInterface(index);
    }

    @Override
    public void setDTR(boolean enabled) {
        int newValue;
        if (enabled) {
            newValue = 1;
        } else {
            newValue = 0;
        }
        // Request 7 sends bit 8 (256) with every DTR change and holds the level in bit 0, so true
        // sends 257.
        vendorRequest(null, 7, newValue | 256);
    }

    @Override
    public void setDataBits8() {
        byte[] data = new byte[2];
        int index = this.usbInterface.getId();
        // Reads the two-byte line word with request 4 (type 0xC1: vendor, device to host,
        // interface). It then writes it back with request 3, with the high byte set to 8 and the
        // low byte kept. A read of {0x00, 0x07} therefore writes 2048, the same value open sends.
        this.connection.controlTransfer(0xc1, 4, 0, index, data, 2, 5000);
        data[1] = 8;
        vendorRequest(null, 3, (data[1] << 8) | (data[0] & 0xff));
    }

    @Override
    public void setFlowControlOff() {
        // The 16 bytes go unchanged as the data of request 19 with value 0. Only the cached
        // dtrState and rtsState are reset; no request 7 is sent here.
        byte[] configData = new byte[]{1, 0, 0, 0, 64, 0, 0, 0, 0, -128, 0, 0, 0, 32, 0, 0};
        this.dtrState = false;
        this.rtsState = false;
        vendorRequest(configData, 19, 0);
    }

    @Override
    public void close() {
        vendorRequest(null, 0, 0);
        stopReadThread();
        stopWriteThread();

        if (this.pollingWorker != null) {
            this.pollingWorker.running.set(false);
            this.pollingWorker = null;
        }
        this.connection.releaseInterface(this.usbInterface);
    }

    @Override
    public void setRTS(boolean enabled) {
        int newValue;
        if (enabled) {
            newValue = 2;
        } else {
            newValue = 0;
        }
        vendorRequest(null, 7, newValue | 512);
    }

    @Override
    public void setParityOdd() {
        byte[] data = new byte[2];
        int index = this.usbInterface.getId();
        this.connection.controlTransfer(0xc1, 4, 0, index, data, 2, 5000);

        // Sets bit 4 and clears bits 5-7 of the low byte, keeping bits 0-3 and the high byte. Read
        // bytes {0x00, 0x08} are written back as 0x0810 = 2064.
        data[0] = (byte) (data[0] | 0x10);
        data[0] = (byte) (data[0] & (~0x20));
        data[0] = (byte) (data[0] & (~0x40));
        data[0] = (byte) (data[0] & (~0x80));

        vendorRequest(null, 3, (data[1] << 8) | (data[0] & 0xff));
    }

    @Override
    public void setBaudRate(int baudRate) {
        // The rate is packed little-endian into four bytes and sent as the data of request 30, so
        // 9600 (0x2580) goes out as {0x80, 0x25, 0x00, 0x00}.
        byte[] data = new byte[4];

        // data[0]
        data[0] = (byte) (baudRate & 0xff);
        // data[1]
        data[1] = (byte) ((baudRate >> 8) & 0xff);
        // data[2]
        data[2] = (byte) ((baudRate >> 16) & 0xff);
        // data[3]
        data[3] = (byte) ((baudRate >> 24) & 0xff);

        vendorRequest(data, 30, 0);
    }

    public final byte[] readConfig() {
        byte[] data = new byte[19];
        int index = this.usbInterface.getId();
        // Reads 19 bytes with request 16 from device to host. The transfer's return value is
        // discarded and the buffer is returned as it is.
        this.connection.controlTransfer(193, 16, 0, index, data, data.length, 5000);

        return data;
    }

    public final int vendorRequest(byte[] data, int request, int value) {
        int length = data != null ? data.length : 0;
        int index = this.usbInterface.getId();
        // Type 65 is a vendor request, host to device, addressed to the interface. A null data
        // array sends length 0. The result is negative on failure.
        return this.connection.controlTransfer(65, request, value, index, data, length, 5000);
    }

    @Override
    public boolean open() {
        UsbInterface iface = this.usbInterface;
        UsbDeviceConnection conn = this.connection;

        if (conn.claimInterface(iface, true)) {
            int numEndpoints = iface.getEndpointCount();
            for (int i = 0; i < numEndpoints; i++) {
                UsbEndpoint endpoint = iface.getEndpoint(i);
                // Only a bulk IN endpoint becomes inEndpoint and only a bulk OUT one outEndpoint;
                // the last one wins.
                if (endpoint.getType() == 2 && endpoint.getDirection() == 128) {
                    this.inEndpoint = endpoint;
                } else if (endpoint.getType() == 2 && endpoint.getDirection() == 0) {
                    this.outEndpoint = endpoint;
                }
            }
        } else {
            return false;
        }

        // Order: enable, set 9600, send request 3 with value 2048, setFlowControlOff, then clear
        // both modem lines (masks 256 and 512 with both states 0). The setBaudRate and
        // setFlowControlOff results are not checked.
        if (vendorRequest(null, 0, 1) < 0) return false;
        setBaudRate(9600);
        if (vendorRequest(null, 3, 2048) < 0) return false;
        setFlowControlOff();
        if (vendorRequest(null, 7, 768) < 0) return false;

        this.readRequest = new UsbRequest();
        this.readRequest.initialize(conn, this.inEndpoint);

        startReadThread();
        startWriteThread();

        // The worker is built after both threads start. close stops it by clearing its running
        // flag and dropping the reference.
        this.pollingWorker = new PollingWorker(this);

        UsbRequest usbReq = this.readRequest;
        UsbEndpoint outEndpointVal = this.outEndpoint;
        readThread.request = usbReq;
        writeThread.endpoint = outEndpointVal;
        this.open = true; 

        return true;
    }
}
