package com.mideto;

import java.io.IOException;

import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.function.j;
import org.apache.commons.io.input.UncheckedBufferedReader;

/**
 * kind 0 and kind 1 expect an UncheckedBufferedReader target; any other kind expects an
 * IOIterator, whose remove() is run.
 */
public final class ReaderTaskRunnable implements IORunnable {
    public final Object target;
    public final int kind;

    @Override
    public final Runnable asRunnable() {
        // All branches return the same wrapper, so kind does not change the result.
        switch (kind) {
            case 0:
                return j.a(this);

            case 1:
                return j.a(this);
        }
        return j.a(this);
    }

    @Override
    public final void run() throws IOException {
        switch (kind) {
            case 0:
                UncheckedBufferedReader.g((UncheckedBufferedReader) target);
                return;

            case 1:
                UncheckedBufferedReader.f((UncheckedBufferedReader) target);
                return;
        }
        ((IOIterator) target).remove();
    }

    public ReaderTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
