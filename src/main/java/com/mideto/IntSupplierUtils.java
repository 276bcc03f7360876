/*
 * Adapts an IOIntSupplier to IntSupplier; Uncheck rethrows an IOException as UncheckedIOException.
 */
package com.mideto;

import java.util.function.IntSupplier;

import org.apache.commons.io.function.IOIntSupplier;
import org.apache.commons.io.function.Uncheck;

public abstract class IntSupplierUtils {
    public static IntSupplier toIntSupplier(final IOIntSupplier supplier) {
        return () -> Uncheck.getAsInt(supplier);
    }
}
