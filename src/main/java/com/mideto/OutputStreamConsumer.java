/*
 * Turns each accepted value into one write on an unchecked output stream, with the value's type
 * fixed by mode.
 */
package com.mideto;

import java.io.IOException;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

/**
 * Mode 0 makes accept write an Integer to the stream; any other mode writes a byte[].
 */
public final class OutputStreamConsumer implements IOConsumer {

    public final int mode;
    public final UncheckedFilterOutputStream stream;

    public OutputStreamConsumer(final UncheckedFilterOutputStream outputStream, final int b) {
        this.mode = b;
        this.stream = outputStream;
    }

    @Override
    public final	java.util.function.Consumer asConsumer() {
        switch (mode) {
            case 0:
                return IOConsumer.super.asConsumer();
            default:
                return IOConsumer.super.asConsumer();
        }
    }

    @Override
    public final IOConsumer andThen(final IOConsumer ioConsumer) {
        // Branches on 1, unlike accept, yet both branches make the same call. The returned
        // consumer runs accept and then the given consumer.
        switch (mode) {
            case 1:
                return IOConsumer.super.andThen(ioConsumer);
            default:
                return IOConsumer.super.andThen(ioConsumer);
        }
    }

    @Override
    public final	void accept(final Object t) throws IOException {
        switch (mode) {
            case 0:
                // Only the low 8 bits are written, per OutputStream.write(int), so 0x141 writes
                // 0x41. A null value fails on unboxing, and a non-Integer fails with
                // ClassCastException.
                stream.write((Integer) t);
                break;
            default:
                // Writes every byte of the array in order, as one call.
                stream.write((byte[]) t);
                break;
        }
    }
}
