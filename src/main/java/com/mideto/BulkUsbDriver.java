/*
 * Drives a USB serial adapter whose settings all go out through controlTransfer as vendor requests
 * with no data: request 1 for DTR and RTS, 2 for flow control, 3 for baud rate and 4 for the line
 * word kept in flags. open must run first. It claims the interface, picks the bulk endpoints and
 * sends the default setup, then starts the read and write threads and gives them the IN request
 * and the OUT endpoint. close lowers both modem lines, clears flags, stops the threads and
 * releases the interface.
 */
package com.mideto;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

public final class BulkUsbDriver extends UsbSerialDevice {
    public final UsbInterface usbInterface;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint outEndpoint;
    public UsbRequest readRequest;

    /**
     * Holds the last line word sent with request 4. open sets it to 8 only after that request
     * succeeds.
     */
    public int flags = 0;
    public final BulkConnectionHelper connectionHelper = new BulkConnectionHelper(this);

    public boolean inFlag = false;
    public boolean outFlag = false;
    public boolean rxEnabled = true;
    public boolean txEnabled = true;
    public boolean controlEnabled = true;

    public BulkUsbDriver(UsbDevice device, UsbDeviceConnection connection) {
        this(device, connection, -1);
    }

    /**
     * A negative interfaceIndex, which the two-argument constructor passes, selects interface 0.
     */
    public BulkUsbDriver(UsbDevice device, UsbDeviceConnection connection, int interfaceIndex) {
        super(device, connection);
        int index = 0; // Default interface index

        if (interfaceIndex >= 0) {
            index = interfaceIndex;
        }
        this.usbInterface = device.getInterface(index);
    }

    @Override
    public void setDTR(boolean enabled) {
        // Bit 8 (256) goes with every DTR request and bit 0 holds the level, so true sends 257 and
        // false sends 256.
        int value = enabled ? 1 : 0;
        controlTransfer(1, value | 256, 0);
    }

    @Override
    public void setDataBits8() {
        // Clears bits 0-2, sets bit 3 and keeps the higher bits, so parity set by setParityOdd
        // survives: 264 stays 264, and 0 becomes 8.
        int newFlags = (this.flags & (~7)) | 8;
        this.flags = newFlags;
        controlTransfer(4, newFlags, 0);
    }

    @Override
    public void setFlowControlOff() {
        controlTransfer(2, 0, 0);
        this.inFlag = false;
        this.outFlag = false;
    }

    /**
     * Sends the same values as setDTR(false) and setRTS(false), clears flags, and releases
     * the interface only after both threads are stopped.
     */
    @Override
    public void close() {
        controlTransfer(1, 256, 0);
        controlTransfer(1, 512, 0);
        this.flags = 0;
        stopReadThread();
        stopWriteThread();

        this.connection.releaseInterface(this.usbInterface);
    }

    @Override
    public void setRTS(boolean enabled) {
        // Same scheme as setDTR one bit up: 512 is always sent and bit 1 holds the level, so true
        // sends 514.
        int value = enabled ? 2 : 0;
        controlTransfer(1, value | 512, 0);
    }

    @Override
    public void setParityOdd() {
        int newFlags = (this.flags & (~1536)) | 256; // Resets bits 9 and 10, sets bit 8
        this.flags = newFlags;
        controlTransfer(4, newFlags, 0);
    }

    @Override
    public void setBaudRate(int baudRate) {
        // Each rate gets the code of the smallest bucket bound it does not exceed: 300 gives
        // 10000, 600 gives 5000, 1200 gives 2500, 2400 gives 1250, 4800 gives 625, 9600 gives
        // 16696, 19200 gives 32924, 38400 gives 49230, 57600 gives 52, 115200 gives 26, 230400
        // gives 13, 460800 gives 16390, and anything higher gives 32771. So 14400 gets 32924. A
        // negative rate falls through to the innermost branch and gets 16696.
        int value;
        if (baudRate >= 0 && baudRate <= 300) {
            value = 10000;
        } else if (baudRate <= 300 || baudRate > 600) {
            if (baudRate <= 600 || baudRate > 1200) {
                if (baudRate <= 1200 || baudRate > 2400) {
                    if (baudRate <= 2400 || baudRate > 4800) {
                        if (baudRate <= 4800 || baudRate > 9600) {
                            if (baudRate <= 9600 || baudRate > 19200) {
                                if (baudRate <= 19200 || baudRate > 38400) {
                                    if (baudRate <= 19200 || baudRate > 57600) {
                                        if (baudRate <= 57600 || baudRate > 115200) {
                                            if (baudRate <= 115200 || baudRate > 230400) {
                                                if (baudRate <= 230400 || baudRate > 460800) {
                                                    value = baudRate > 460800 ? 32771 : 16696;
                                                } else {
                                                    value = 16390;
                                                }
                                            } else {
                                                value = 13;
                                            }
                                        } else {
                                            value = 26;
                                        }
                                    } else {
                                        value = 52;
                                    }
                                } else {
                                    value = 49230;
                                }
                            } else {
                                value = 32924;
                            }
                        } else {
                            value = 16696;
                        }
                    } else {
                        value = 625;
                    }
                } else {
                    value = 1250;
                }
            } else {
                value = 2500;
            }
        } else {
            value = 5000;
        }
        controlTransfer(3, value, 0);
    }
    
    /**
     * The index field is the interface id plus one plus index, so interface 0 with index 0 sends
     * 1. Type 64 is a vendor request, host to device, with no data and a 5000 ms timeout. A
     * negative return means failure.
     */
    public final int controlTransfer(int request, int value, int index) {
        int interfaceId = 1 + this.usbInterface.getId() + index;
        return this.connection.controlTransfer(64, request, value, interfaceId, null, 0, 5000);
    }


    @Override
    public boolean open() {
        UsbInterface iface = this.usbInterface;
        UsbDeviceConnection conn = this.connection;
        if (!conn.claimInterface(iface, true)) {
            return false;
        }
        int numEndpoints = iface.getEndpointCount();
        for (int i = 0; i <= numEndpoints - 1; i++) {
            UsbEndpoint endpoint = iface.getEndpoint(i);
            // Only a bulk (type 2) IN (128) endpoint becomes inEndpoint, and only a bulk OUT (0)
            // one outEndpoint; the last one seen wins.
            if (endpoint.getType() == 2 && endpoint.getDirection() == 128) {
                this.inEndpoint = endpoint;
            } else if (endpoint.getType() == 2 && endpoint.getDirection() == 0) {
                this.outEndpoint = endpoint;
            }
        }
        this.controlEnabled = true;
        // Setup runs in this order: request 0, line word 8, DTR on (257), RTS on (514), flow
        // control off, then the 9600 code 16696. The first negative result returns false before
        // this.open is set.
        if (controlTransfer(0, 0, 0) < 0) {
            return false;
        }
        int newFlags = 8;
        if (controlTransfer(4, newFlags, 0) < 0) {
            return false;
        }
        this.flags = newFlags;
        if (controlTransfer(1, 257, 0) < 0) {
            return false;
        }
        if (controlTransfer(1, 514, 0) < 0) {
            return false;
        }
        if (controlTransfer(2, 0, 0) < 0) {
            return false;
        }
        if (controlTransfer(3, 16696, 0) < 0) {
            return false;
        }

        this.inFlag = false;
        this.outFlag = false;

        this.readRequest = new UsbRequest();
        this.readRequest.initialize(conn, this.inEndpoint);

        startReadThread();
        startWriteThread();

        UsbRequest usbReq = this.readRequest;
        UsbEndpoint outEndpointVal = this.outEndpoint;
        // The request and the OUT endpoint are handed over only after both threads have been
        // started.
        readThread.request = usbReq;
        writeThread.endpoint = outEndpointVal;
        this.open = true; 
        return true;
    }
}
