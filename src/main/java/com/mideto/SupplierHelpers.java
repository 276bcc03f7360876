/*
 * Bridges Commons IO suppliers to java.util.function: one wraps a supplier in a SupplierAdapter,
 * and the other runs it through Uncheck.get.
 */
package com.mideto;

import java.util.function.Supplier;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.Uncheck;

public abstract class SupplierHelpers {
    public static Supplier toJavaSupplier(IOSupplier iOSupplier) {
        return new SupplierAdapter(iOSupplier, 1);
    }

    public static Object getUnchecked(IOSupplier iOSupplier) {
        // Rethrows an IOException from the supplier as UncheckedIOException.
        return Uncheck.get(iOSupplier);
    }
}
