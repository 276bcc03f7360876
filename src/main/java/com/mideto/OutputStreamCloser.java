/*
 * Wraps one close or flush of an unchecked output stream as an IORunnable, so it can be passed
 * wherever Commons IO expects a runnable that may throw.
 */
package com.mideto;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

/**
 * Mode 0 makes run close the stream; any other value flushes it.
 */
public final class OutputStreamCloser implements IORunnable {

    public final int mode;
    public final UncheckedFilterOutputStream stream;

    public OutputStreamCloser(final UncheckedFilterOutputStream unfos, final int i) {
        this.mode = i;
        this.stream = unfos;
    }

    @Override
    public final Runnable asRunnable() {
        // Both branches use the default view, which calls run; mode only matters inside run.
        switch (mode) {
            case 0:
                return IORunnable.super.asRunnable();
            default:
                return IORunnable.super.asRunnable();
        }
    }

    @Override
    public final void run() throws IOException {
        switch (mode) {
            case 0:
                stream.close();
                break;
            default:
                // Flushing leaves the stream open, so in any mode other than 0 run can be
                // repeated.
                stream.flush();
                break;
        }
    }
}
