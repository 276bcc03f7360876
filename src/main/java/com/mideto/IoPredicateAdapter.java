/*
 * Wraps an IO predicate so ordinary stream code can call it: an IOException from the predicate
 * comes back as UncheckedIOException, and otherwise the result is the predicate's own.
 */
package com.mideto;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOStream;
import org.apache.commons.io.function.Uncheck;

/**
 * Exposes predicate as a plain Predicate: every kind tests it through Uncheck.test, as
 * IOPredicate.asPredicate (kind 0) and IOStream's match and filter helpers (the others) do.
 */
public final class IoPredicateAdapter implements Predicate
{
    public final IOPredicate predicate;
    public final int kind;

    public IoPredicateAdapter(IOPredicate iOPredicate, int i) {
        this.kind = i;
        this.predicate = iOPredicate;
    }

    @Override
    public final boolean test(Object obj) {
        // All five branches make the same call, so kind has no effect on the result, and any int
        // is accepted.
        switch (kind) {
            case 0:
                return Uncheck.test(predicate, obj);
            case 1:
                return Uncheck.test(predicate, obj);
            case 2:
                return Uncheck.test(predicate, obj);
            case 3:
                return Uncheck.test(predicate, obj);
            default:
                return Uncheck.test(predicate, obj);
        }
    }
}
