package com.mideto;

import java.util.Comparator;

import org.apache.commons.io.function.IOComparator;
import org.apache.commons.io.function.Uncheck;

/**
 * Utility methods for {@link IOComparator}.
 */
public abstract class IoComparatorUtils {

    /** Returns a comparator that delegates to the given IOComparator. */
    public static <T> Comparator<T> comparing(IOComparator<? super T> comparator) {
        // Lets an IOComparator be used where only a plain Comparator is accepted, for example in
        // sorting.
        return (e1, e2) -> compareUnchecked(comparator, e1, e2);
    }

    /** Compares using an IOComparator, rethrowing an IOException unchecked. */
    public static <T> int compareUnchecked(IOComparator<? super T> comparator, T e1, T e2) {
        return Uncheck.compare(comparator, e1, e2);
    }

}
