/*
 * Creates a fresh Apache Commons IO broken input stream, output stream, reader or writer on each
 * get, picked by kind and carrying the given IOException, so any read or write on it fails with
 * that cause.
 */
package com.mideto;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.output.BrokenOutputStream;
import org.apache.commons.io.output.BrokenWriter;

public final class BrokenIoExceptionSupplier implements Supplier {

    // selects the broken stream type: 0 input stream, 1 output stream, 2 reader, otherwise writer
    public final int kind;
    public final IOException cause;

    public BrokenIoExceptionSupplier(IOException cause, int kind) {
        this.kind = kind;
        this.cause = cause;
    }

    @Override
    public final Object get() {
        // Kinds above 2, and negative kinds, all yield a BrokenWriter.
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
