/*
 * Turns the status header of each received packet into two boolean flags on the driver given at
 * construction, where other code can read them.
 */
package com.mideto;

/**
 * Reads the two modem status bytes at the head of each FTDI packet: CTS (0x10) and DSR (0x20) of
 * the first byte go to the driver's inFlag and outFlag.
 */
public final class BulkConnectionHelper {
    public final BulkUsbDriver driver;

    public BulkConnectionHelper(BulkUsbDriver driver) {
        this.driver = driver;
    }

    public final void onReceive(byte[] data) {
        // Packets under two bytes leave both flags at their old values; the second byte must be
        // present but only the first is tested.
        if (data.length < 2) return;
        driver.inFlag = (data[0] & 0x10) != 0;
        driver.outFlag = (data[0] & 0x20) != 0;
    }
}
