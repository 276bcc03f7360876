/*
 * Adapts an IOLongSupplier to LongSupplier; Uncheck rethrows an IOException as
 * UncheckedIOException.
 */
package com.mideto;

import java.util.function.LongSupplier;

import org.apache.commons.io.function.IOLongSupplier;
import org.apache.commons.io.function.Uncheck;

public abstract class LongSupplierUtils {
    public static LongSupplier toLongSupplier(final IOLongSupplier supplier) {
        return () -> Uncheck.getAsLong(supplier);
    }
}
