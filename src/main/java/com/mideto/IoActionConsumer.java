/*
 * Performs one of nine single-argument IO actions on the object passed to accept, chosen by a mode
 * fixed at construction. accept casts the argument to what the chosen action needs, so the caller
 * must pair each mode with a File, Writer, Closeable or stream observer as fits; a wrong type
 * raises ClassCastException. asConsumer and andThen come from the IOConsumer defaults.
 */
package com.mideto;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;

/**
 * Single-argument IO action; {@code mode} selects which action is performed.
 */
public final class IoActionConsumer implements IOConsumer {
    public final int mode;

    public IoActionConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object target) throws IOException {
        switch (mode) {
            case 0:
                // Only schedules deletion for when the JVM exits; the file stays until then.
                FileUtils.forceDeleteOnExit((File) target);
                return;
            case 1:
                // Deletes immediately, removing a directory together with its contents, and throws
                // IOException if deletion fails.
                FileUtils.forceDelete((File) target);
                return;
            case 2:
                ((Writer) target).close();
                return;
            case 3:
                ((Writer) target).flush();
                return;
            case 4:
                IOConsumer.noop().accept(target);
                return;
            case 5:
                // Mode 5 ignores the argument and always throws; the message shows
                // Integer.MAX_VALUE with the default locale's grouping separators.
                throw new IllegalArgumentException(
                        String.format("Cannot read more than %,d into a byte array", Integer.MAX_VALUE));
            case 6:
                // IOUtils.close does nothing when the argument is null.
                IOUtils.close((Closeable) target);
                return;
            case 7:
                ((ObservableInputStream.Observer) target).finished();
                return;
            // Mode 8 and every other value, negatives included, call closed rather than finished
            // on the observer.
            default:
                ((ObservableInputStream.Observer) target).closed();
                return;
        }
    }

    @Override
    public final IOConsumer andThen(IOConsumer consumer) {
        return IOConsumer.super.andThen(consumer);
    }

    @Override
    public final Consumer asConsumer() {
        switch (mode) {
            case 0:
                return IOConsumer.super.asConsumer();
            case 1:
                return IOConsumer.super.asConsumer();
            case 2:
                return IOConsumer.super.asConsumer();
            case 3:
                return IOConsumer.super.asConsumer();
            case 4:
                return IOConsumer.super.asConsumer();
            case 5:
                return IOConsumer.super.asConsumer();
            case 6:
                return IOConsumer.super.asConsumer();
            case 7:
                return IOConsumer.super.asConsumer();
            default:
                return IOConsumer.super.asConsumer();
        }
    }
}
