package com.mideto;

import java.io.IOException;
import java.util.function.BiFunction;

import org.apache.commons.io.IOIndexedException;
import org.apache.commons.io.function.IOStream;

/**
 * BiFunction from an Integer index and an IOException; kind 0 builds IOIndexedException, and any
 * other kind returns the IOException itself, as IOStream.forAll does by default.
 */
public final class IndexedIoExceptionFactory implements BiFunction {
    public final int kind;

    public IndexedIoExceptionFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A non-Integer or non-IOException argument throws ClassCastException; a null
                // index throws NullPointerException when unboxed.
                return new IOIndexedException(((Integer) obj).intValue(), (IOException) obj2);
            default:
                return (IOException) obj2;
        }
    }
}
