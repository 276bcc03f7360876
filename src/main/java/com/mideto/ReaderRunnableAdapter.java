/*
 * Wraps one UncheckedFilterReader as an IORunnable whose run resets or closes the reader depending
 * on kind, with reader failures surfacing as UncheckedIOException.
 */
package com.mideto;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedFilterReader;

public final class ReaderRunnableAdapter implements IORunnable {

    public final int kind;
    public final UncheckedFilterReader reader;

    public ReaderRunnableAdapter(final UncheckedFilterReader reader, final int kind) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public final Runnable asRunnable() {
        switch (kind) {
            case 1:
            default:
                // Every kind uses the IORunnable default conversion, so the returned Runnable
                // simply runs this adapter.
                return IORunnable.super.asRunnable();
        }
    }

    @Override
    public final void run() {
        // Kind 0 resets the reader; any other kind closes it.
        switch (kind) {
            case 0:
                reader.reset();
                break;
            default:
                reader.close();
                break;
        }
    }
}
