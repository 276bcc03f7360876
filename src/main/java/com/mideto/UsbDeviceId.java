/*
 * An immutable pair of USB ids; it defines no equals or hashCode, so comparisons are by identity.
 */
package com.mideto;

/**
 * A USB vendor id and product id pair.
 */
public final class UsbDeviceId {

    public final int vendorId, productId;

    public UsbDeviceId(int vendorId, int productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }
}
