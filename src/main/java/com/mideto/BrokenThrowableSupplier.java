/*
 * Builds a new broken Commons IO input stream, output stream, reader or writer on every get,
 * chosen by kind, whose operations throw the given Throwable; unlike BrokenIoExceptionSupplier,
 * the cause need not be an IOException.
 */
package com.mideto;

import java.util.function.Supplier;

import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.output.BrokenOutputStream;
import org.apache.commons.io.output.BrokenWriter;

public final class BrokenThrowableSupplier implements Supplier {

    // selects the broken stream type: 0 input stream, 1 output stream, 2 reader, otherwise writer
    public final int kind;
    public final Throwable cause;

    public BrokenThrowableSupplier(Throwable cause, int kind) {
        this.kind = kind;
        this.cause = cause;
    }

    @Override
    public final Object get() {
        // Kind 3, -1 or any other value outside 0 to 2 gives a BrokenWriter.
        switch (kind) {
            case 0:
                return new BrokenInputStream(cause);
            case 1:
                return new BrokenOutputStream(cause);
            case 2:
                return new BrokenReader(cause);
            default:
                return new BrokenWriter(cause);
        }
    }
}
