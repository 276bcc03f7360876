package com.mideto;

import java.io.IOException;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.output.UncheckedFilterOutputStream;

/**
 * Mode 0 makes run call e on the stream; any other value calls a.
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
        // Both branches return the interface default, so mode has no effect here.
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
                UncheckedFilterOutputStream.e(stream);
                break;
            default:
                UncheckedFilterOutputStream.a(stream);
                break;
        }
    }
}
