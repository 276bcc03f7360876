/*
 * Wraps an Iterator as an ordered, immutable spliterator of unknown size, ready for building a
 * Stream.
 */
package com.mideto;

import java.util.Iterator;
import java.util.Spliterator;
import java.util.Spliterators;

public abstract class IteratorSpliterators {
    public static Spliterator toSpliterator(Iterator it) {
        return Spliterators.spliteratorUnknownSize(it, Spliterator.ORDERED | Spliterator.IMMUTABLE);
    }
}
