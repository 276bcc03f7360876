/*
 * Wraps one close or reset of an unchecked input stream as an IORunnable, so it can be passed
 * wherever Commons IO expects a runnable that may throw.
 */
package com.mideto;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterInputStream;

/**
 * Mode 0 makes run close the stream; any other value resets it.
 */
public final class InputStreamCloser implements IORunnable {

    public final int mode;
    public final UncheckedFilterInputStream stream;

    public InputStreamCloser(final UncheckedFilterInputStream inputStream, final int mode) {
        this.mode = mode;
        this.stream = inputStream;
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
                stream.reset();
                break;
        }
    }
}
