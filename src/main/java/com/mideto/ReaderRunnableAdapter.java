package com.mideto;

import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.function.j;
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
        // Every kind gets the same wrapper.
        switch (kind) {
            case 1:
            default:
                return j.a(this);
        }
    }

    @Override
    public final void run() {
        // Kind 0 calls UncheckedFilterReader.d; any other kind calls b.
        switch (kind) {
            case 0:
                UncheckedFilterReader.d(reader);
                break;
            default:
                UncheckedFilterReader.b(reader);
                break;
        }
    }
}
