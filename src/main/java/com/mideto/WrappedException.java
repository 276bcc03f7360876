/*
 * Checked exception whose only content is the throwable it wraps as its cause.
 */
package com.mideto;

public final class WrappedException extends Exception {
    public WrappedException(Throwable t) {
        super(t);
    }
}
