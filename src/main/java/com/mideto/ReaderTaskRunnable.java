/*
 * Performs one reader or iterator action as an IORunnable, picked by kind. Kind 0 closes an
 * UncheckedBufferedReader target, 1 resets it to its mark, and any other kind removes the current
 * element of an IOIterator target.
 */
package com.mideto;

import java.io.IOException;

import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.input.UncheckedBufferedReader;

public final class ReaderTaskRunnable implements IORunnable {
    public final Object target;
    public final int kind;

    @Override
    public final Runnable asRunnable() {
        switch (kind) {
            case 0:
                return IORunnable.super.asRunnable();

            case 1:
                return IORunnable.super.asRunnable();
        }
        return IORunnable.super.asRunnable();
    }

    @Override
    public final void run() throws IOException {
        switch (kind) {
            case 0:
                ((UncheckedBufferedReader) target).close();
                return;

            case 1:
                ((UncheckedBufferedReader) target).reset();
                return;
        }
        ((IOIterator) target).remove();
    }

    /**
     * target must have the type that kind expects, or run throws ClassCastException.
     */
    public ReaderTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
