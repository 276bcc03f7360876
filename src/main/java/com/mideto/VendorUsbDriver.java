/*
 * Drives a USB serial adapter whose settings are written as vendor requests, mostly request 154,
 * with parameters carried in the value and index fields; a read of request 149 serves as a check.
 * Baud divisors and flow reset each end with that read check and request 154 value 10023, and line
 * configuration writes value 9496 first. Any failed step ends the sequence silently. DTR and RTS
 * are cached in dtrState and rtsState and resent together, inverted, through request 164. open
 * claims the interface, configures 9600 baud and line value 195, then starts the threads and a
 * PollingWorker.
 */
package com.mideto;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

public final class VendorUsbDriver extends UsbSerialDevice {
    public UsbInterface usbInterface;
    public UsbEndpoint bulkInEndpoint;
    public UsbEndpoint bulkOutEndpoint;
    public UsbRequest readRequest;
    public PollingWorker pollingWorker; 
    public boolean dtrState = false;
    public boolean rtsState = false;
    public boolean flowState = false; 
    public boolean breakState = false;
    public boolean txReady = false;
    public boolean rxReady = false;

    public VendorUsbDriver(UsbDevice device, UsbDeviceConnection connection) {
        this(device, connection, -1);
    }

    public VendorUsbDriver(UsbDevice device, UsbDeviceConnection connection, int interfaceIndex) {
        super(device, connection);
        int index = 0;
        if (interfaceIndex >= 0) {
            index = interfaceIndex;
        }
        this.usbInterface = device.getInterface(index);
    }

    @Override
    public void setDTR(boolean enabled) {
        // The flag must be stored before updateModemControl, which rebuilds the value from both
        // cached flags, so RTS is resent at its cached level.
        this.dtrState = enabled;
        updateModemControl();
    }

    @Override
    public void setDataBits8() {}

    @Override
    public void setFlowControlOff() {
        this.txReady = false;
        this.rxReady = false; 
        setFlowReset(0);
    }

    @Override
    public void close() {
        stopReadThread();
        stopWriteThread();
        // The worker is stopped by clearing its running flag, and the reference is dropped so the
        // next open builds a new one.
        if (this.pollingWorker != null) {
            this.pollingWorker.running.set(false);
            this.pollingWorker = null;
        }
        this.connection.releaseInterface(this.usbInterface);
    }

    @Override
    public void setRTS(boolean enabled) {
        this.rtsState = enabled;
        updateModemControl();
    }

    @Override
    public void setParityOdd() {
        // Line value 203 is open's 195 with bit 3 added (195 | 8).
        setLineConfig(203);
    }

    @Override
    public void setBaudRate(int baudRate) {
        // Each rate gets the pair of the smallest bucket bound it does not exceed: 300 (also zero
        // or negative) gives 55680/235, 600 gives 25729/118, 1200 gives 45697/59, 2400 gives
        // 55681/30, 4800 gives 25730/15 and 9600 gives 45698/8. Above that, divisor2 is 7, with
        // divisor1 55682 (19200), 25731 (38400), 39043 (57600), 52355 (115200), 59011 (230400),
        // 62339 (460800) or 62343 (921600). So 14400 gets the 19200 pair, and above 921600 nothing
        // is sent.
        int divisor1, divisor2;
        if (baudRate <= 300) {
            divisor1 = 55680;
            divisor2 = 235;
        } else if (baudRate > 300 && baudRate <= 600) {
            divisor1 = 25729;
            divisor2 = 118;
        } else if (baudRate > 600 && baudRate <= 1200) {
            divisor1 = 45697;
            divisor2 = 59;
        } else if (baudRate > 1200 && baudRate <= 2400) {
            divisor1 = 55681;
            divisor2 = 30;
        } else if (baudRate > 2400 && baudRate <= 4800) {
            divisor1 = 25730;
            divisor2 = 15;
        } else if (baudRate <= 4800 || baudRate > 9600) {
            if (baudRate <= 9600 || baudRate > 19200) {
                if (baudRate <= 19200 || baudRate > 38400) {
                    if (baudRate <= 38400 || baudRate > 57600) {
                        if (baudRate <= 57600 || baudRate > 115200) {
                            if (baudRate <= 115200 || baudRate > 230400) {
                                if (baudRate <= 230400 || baudRate > 460800) {
                                    if (baudRate <= 460800 || baudRate > 921600) {
                                        return; // Invalid baudrate
                                    } else {
                                        divisor1 = 62343;
                                        divisor2 = 7;
                                    }
                                } else {
                                    divisor1 = 62339;
                                    divisor2 = 7;
                                }
                            } else {
                                divisor1 = 59011;
                                divisor2 = 7;
                            }
                        } else {
                            divisor1 = 52355;
                            divisor2 = 7;
                        }
                    } else {
                        divisor1 = 39043;
                        divisor2 = 7;
                    }
                } else {
                    divisor1 = 25731;
                    divisor2 = 7;
                }
            } else {
                divisor1 = 55682;
                divisor2 = 7;
            }
        } else {
            divisor1 = 45698;
            divisor2 = 8;
        }
        setBaudDivisors(divisor1, divisor2);
    }

    /**
     * Only the array's length is used. It sizes the buffer for a vendor read (type 192) of request
     * 149, value 1798, and the read must return exactly that many bytes, here 2, or -1 results.
     * The bytes read are not inspected.
     */
    public final int sendInitSequence(int[] data) {
        byte[] buffer = new byte[data.length];
        if (connection.controlTransfer(192, 149, 1798, 0, buffer, data.length, 5000) != data.length) {
            return -1;
        }
        return 0;            
    }

    public final void setLineConfig(int lineConfig) {
        if (vendorRequest(154, 9496, lineConfig) < 0) return;
        if (sendInitSequence(new int[]{0x9f, 0xee}) == -1) return;
        if (vendorRequest(154, 10023, 0) < 0) return;
    }

    public final void setBaudDivisors(int divisor1, int divisor2) {
        // The fixed numbers 4882 and 3884 go in the value field and the divisors in the index
        // field. The caller gets no sign of a failure.
        if (vendorRequest(154, 4882, divisor1) < 0) return;
        if (vendorRequest(154, 3884, divisor2) < 0) return;
        if (sendInitSequence(new int[]{0x9f, 0xee}) == -1) return;
        if (vendorRequest(154, 10023, 0) < 0) return;
    }

    public final void setFlowReset(int resetValue) {
        if (sendInitSequence(new int[]{0x9f, 0xee}) == -1) return;
        if (vendorRequest(154, 10023, resetValue) < 0) return;
    }

    // 0x40: vendor request, host to device
    public final int vendorRequest(int request, int value, int index) {
        // Parameters travel only in value and index, with no data stage and a 5000 ms timeout. The
        // result is negative on failure.
        return this.connection.controlTransfer(0x40, request, value, index, null, 0, 5000);
    }

    public final void updateModemControl() {
        // DTR is bit 5 (0x20) and RTS is bit 6 (0x40). The complement is sent, so an enabled line
        // shows as a cleared bit: DTR on with RTS off sends ~0x20.
        int modemControl = 0;
        if (this.dtrState) modemControl |= 0x20; // DTR
        if (this.rtsState) modemControl |= 0x40; // RTS
        
        int value = ~modemControl;
        vendorRequest(164, value, 0);
    }

    @Override
    public boolean open() {
        UsbInterface iface = this.usbInterface;
        UsbDeviceConnection conn = this.connection;

        if (conn.claimInterface(iface, true)) {
            int numEndpoints = iface.getEndpointCount();
            for (int i = 0; i < numEndpoints; i++) {
                UsbEndpoint ep = iface.getEndpoint(i);
                if (ep.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    if (ep.getDirection() == UsbConstants.USB_DIR_IN) this.bulkInEndpoint = ep;
                    else if (ep.getDirection() == UsbConstants.USB_DIR_OUT) this.bulkOutEndpoint = ep;
                }
            }
        } else {
            return false;
        }

        // The first negative step returns false before open is set. The two request-164 writes use
        // the inverted encoding of updateModemControl: 0xDF clears only the DTR bit and 0x9F
        // clears both. They leave dtrState and rtsState as they are.
        if (vendorRequest(161, 49820, 45753) < 0) return false; 
        if (vendorRequest(164, ~0x20 & 0xFF, 0) < 0) return false; 
        if (vendorRequest(164, ~(0x40 | 0x20) & 0xFF, 0) < 0) return false;  
        if (sendInitSequence(new int[]{0x9f, 0xee}) == -1) return false;
        if (vendorRequest(154, 10023, 0) < 0) return false; 
        // Writes the 9600 divisor pair that setBaudRate picks and line value 195. A single read
        // check and request 154 value 10023 then follow for both.
        if (vendorRequest(154, 4882, 45698) < 0) return false;  
        if (vendorRequest(154, 3884, 8) < 0) return false;  
        if (vendorRequest(154, 9496, 195) < 0) return false; 
        if (sendInitSequence(new int[]{0x9f, 0xee}) == -1) return false;
        if (vendorRequest(154, 10023, 0) < 0) return false;

        this.readRequest = new UsbRequest();
        this.readRequest.initialize(conn, this.bulkInEndpoint);

        startReadThread();
        startWriteThread();

        this.pollingWorker = new PollingWorker(this);

        UsbRequest usbReq = this.readRequest;
        UsbEndpoint outEndpointVal = this.bulkOutEndpoint;
        readThread.request = usbReq;
        writeThread.endpoint = outEndpointVal;
        this.open = true; 

        return true;
    }
}
