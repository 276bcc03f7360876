/*
 * Feeds one value to an UncheckedFilterWriter, and the mode fixed at construction picks the write
 * overload: 0 takes a char array, 1 a String, and any other mode an Integer written as a single
 * character.
 */
package com.mideto;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class FilterWriterConsumer2
implements
IOConsumer {
    public final int mode;
    public final UncheckedFilterWriter writer;

    public FilterWriterConsumer2(UncheckedFilterWriter writer, int mode) {
        this.mode = mode;
        this.writer = writer;
    }

    @Override
    public final void accept(Object n) {
        // The argument's type must match the mode, or a ClassCastException is thrown before
        // anything is written; a null in the default branch fails on unboxing.
        switch (mode) {
            case 0:
                char[] cArray = (char[])n;
                writer.write(cArray);
                return;
            case 1:
                String string = (String)n;
                writer.write(string);
                return;
            default:
                int n2 = (Integer)n;
                writer.write(n2);
                return;
        }
    }

    @Override
    public final IOConsumer andThen(IOConsumer iOConsumer) {
        return IOConsumer.super.andThen(iOConsumer);
    }

    @Override
    public final Consumer asConsumer() {
        // All three branches return the same interface default.
        switch (mode) {
            case 0:
                return IOConsumer.super.asConsumer();
            case 1:
                return IOConsumer.super.asConsumer();
            default:
                return IOConsumer.super.asConsumer();
        }
    }
}
