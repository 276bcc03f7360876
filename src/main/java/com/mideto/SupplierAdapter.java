package com.mideto;

import java.util.function.Supplier;

import org.apache.commons.io.function.IOStream;
import org.apache.commons.io.function.IOSupplier;

/**
 * Supplier over an IOSupplier. Kind 1, which toJavaSupplier creates, goes through Uncheck.get, as
 * does every other kind, 0 included.
 */
public final class SupplierAdapter implements Supplier {
    public final int kind;
    public final IOSupplier supplier;

    public SupplierAdapter(IOSupplier iOSupplier, int i) {
        this.kind = i;
        this.supplier = iOSupplier;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return SupplierHelpers.getUnchecked(this.supplier);
            default:
                return SupplierHelpers.getUnchecked(this.supplier);
        }
    }
}
