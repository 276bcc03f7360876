/*
 * Drives a PL2303 USB serial adapter through Android's USB host API. open claims one interface,
 * finds its bulk endpoints, runs a fixed sequence of control transfers, then starts the inherited
 * read and write threads on those endpoints. controlBuffer holds the current line coding.
 * setBaudRate, setParityOdd and setDataBits8 edit it in place and resend it only when a byte
 * actually changes. close stops both threads and releases the interface. RTS, DTR and flow-control
 * calls have no effect.
 */
package com.mideto;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

public final class Pl2303Driver extends UsbSerialDevice
{
    // Line coding: baud rate (little endian), stop bits, parity, data bits.
    public final byte[] controlBuffer = {-128, 37, 0, 0, 0, 0, 8};
    /**
     * Created in open and bound to the read endpoint, then given to the read thread.
     */
    public UsbRequest usbRequest;
    public final UsbInterface ui;
    public UsbEndpoint readEndpoint;
    public UsbEndpoint writeEndpoint;

    public Pl2303Driver(UsbDevice usbDevice, UsbDeviceConnection connection) {
        this(usbDevice, connection, -1);
    }

    /**
     * An interfaceIndex above 1 is rejected. Any negative index, such as the -1 from the
     * two-argument constructor, selects interface 0.
     */
    public Pl2303Driver(UsbDevice usbDevice, UsbDeviceConnection connection, int interfaceIndex) {
        super(usbDevice, connection);
        if (interfaceIndex > 1) {
            throw new IllegalArgumentException("Multi-interface PL2303 devices not supported!");
        } else {
            this.ui = usbDevice.getInterface(interfaceIndex < 0 ? 0 : interfaceIndex);
        }
    }

    @Override
	public void setRTS(boolean status) {
 
    }

    @Override
    public final boolean open() {
        // Passing true forces the claim even if a kernel driver holds the interface. A failed
        // claim makes open return false without touching any endpoint.
        if(this.connection.claimInterface(this.ui, true)) {
            int endpointCount = this.ui.getEndpointCount();

            // Bulk endpoints (type 2) are sorted by direction, 128 for IN and 0 for OUT. If
            // several match, the last one found wins.
            for(int index = 0; index <= endpointCount - 1; ++index) {
                UsbEndpoint endpoint = this.ui.getEndpoint(index);
                if(endpoint.getType() == 2 && endpoint.getDirection() == 128) {
                    this.readEndpoint = endpoint;
                } else if(endpoint.getType() == 2 && endpoint.getDirection() == 0) {
                    this.writeEndpoint = endpoint;
                }
            }

            byte[] buffer = new byte[1];
            // Vendor-specific PL2303 initialization sequence; every step must succeed.
            if(this.controlTransfer(192, 1, 33924, 0, buffer) >= 0
                    && this.controlTransfer(64, 1, 1028, 0, null) >= 0
                    && this.controlTransfer(192, 1, 33924, 0, buffer) >= 0
                    && this.controlTransfer(192, 1, 33667, 0, buffer) >= 0
                    && this.controlTransfer(192, 1, 33924, 0, buffer) >= 0
                    && this.controlTransfer(64, 1, 1028, 1, null) >= 0
                    && this.controlTransfer(192, 1, 33924, 0, buffer) >= 0
                    && this.controlTransfer(192, 1, 33667, 0, buffer) >= 0
                    && this.controlTransfer(64, 1, 0, 1, null) >= 0
                    && this.controlTransfer(64, 1, 1, 0, null) >= 0
                    && this.controlTransfer(64, 1, 2, 68, null) >= 0
                    && this.controlTransfer(33, 34, 3, 0, null) >= 0
                    && this.controlTransfer(33, 32, 0, 0, this.controlBuffer) >= 0
                    && this.controlTransfer(64, 1, 1285, 4881, null) >= 0) {
                this.usbRequest = new UsbRequest();
                this.usbRequest.initialize(this.connection, this.readEndpoint);
                this.startReadThread();
                this.startWriteThread();
                this.readThread.request = this.usbRequest;
                this.writeThread.endpoint = this.writeEndpoint;
                this.open = true;
                return true;
            }
            // A failed transfer stops the chain at that step, and the interface is released so
            // that a later open can claim it again.
            this.connection.releaseInterface(this.ui);
        }

        return false;
    }

    @Override
    public final void close() {
        // Both threads are stopped first, then the interface claimed in open is released.
        this.stopReadThread();
        this.stopWriteThread();
        this.connection.releaseInterface(this.ui);
    }

    @Override
    public final void setDataBits8() {
        // Byte 6 starts at 8, so unless it has been changed this sends nothing.
        if(this.controlBuffer[6] != 8) {
            this.controlBuffer[6] = 8;
            this.controlTransfer(33, 32, 0, 0, this.controlBuffer);
        }

    }

    @Override
    public void setBaudRate(int baudRate) {
        // The low four bytes of baudRate are packed little-endian, so 9600 gives 0x80, 0x25, 0, 0.
        // They overwrite controlBuffer[0..3], and the buffer is sent only when they differ.
        byte[] baudPacked = new byte[]{(byte)(baudRate & 255), (byte)(baudRate >> 8 & 255), (byte)(baudRate >> 16 & 255), (byte)(baudRate >> 24 & 255)};
        if(baudPacked[0] != this.controlBuffer[0] || baudPacked[1] != this.controlBuffer[1] || baudPacked[2] != this.controlBuffer[2] || baudPacked[3] != this.controlBuffer[3]) {
            this.controlBuffer[0] = baudPacked[0];
            this.controlBuffer[1] = baudPacked[1];
            this.controlBuffer[2] = baudPacked[2];
            this.controlBuffer[3] = baudPacked[3];
            this.controlTransfer(33, 32, 0, 0, this.controlBuffer);
        }

    }

    @Override
    public final void setFlowControlOff() {
    }

    @Override
    public final void setDTR(boolean state) {
    }

    @Override
    public final void setParityOdd() {
        // Byte 5 starts at 0. The first call sets it to 1 and resends the whole seven-byte line
        // coding; later calls send nothing.
        if(this.controlBuffer[5] != 1) {
            this.controlBuffer[5] = 1;
            this.controlTransfer(33, 32, 0, 0, this.controlBuffer);
        }

    }

    /**
     * Sends data.length bytes, or none for null, with a 5000 ms timeout. The result is Android's
     * transfer length, negative on failure, which open checks at each step.
     */
    public final int controlTransfer(int requestType, int request, int value, int index, byte[] data) {
        int dataLength = data != null?data.length:0;
        return this.connection.controlTransfer(requestType, request, value, index, data, dataLength, 5000);
    }
}
