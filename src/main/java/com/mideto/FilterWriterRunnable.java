/*
 * Runs one no-argument operation on an UncheckedFilterWriter: mode 0 closes it, and any other mode
 * flushes it.
 */
package com.mideto;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class FilterWriterRunnable
implements
IORunnable {
    public final int mode;
    public final UncheckedFilterWriter writer;

    public FilterWriterRunnable(UncheckedFilterWriter writer, int mode) {
        this.mode = mode;
        this.writer = writer;
    }

    @Override
    public final void run() {
        // Either call reports an I/O failure as an UncheckedIOException, not a checked
        // IOException.
        switch (mode) {
            case 0:
                writer.close();
                return;
            default:
                writer.flush();
        }
    }

    @Override
    public final Runnable asRunnable() {
        // Both branches return the same default adapter.
        switch (mode) {
            case 0:
                return IORunnable.super.asRunnable();
            default:
                return IORunnable.super.asRunnable();
        }
    }
}
