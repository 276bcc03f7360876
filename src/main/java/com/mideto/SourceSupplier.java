/*
 * Supplier that builds a value from source according to kind. Kinds 0 and 2 make an encoder for a
 * builder's charset, and 1 makes an exception naming a bad IOCase name. Any other value wraps a
 * Kotlin Sequence's iterator as an ordered spliterator of unknown size.
 */
package com.mideto;

import java.nio.charset.CodingErrorAction;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Supplier;

import kotlin.sequences.Sequence;
import kotlin.streams.jdk8.StreamsKt;

import org.apache.commons.io.IOCase;
import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.commons.io.input.ReaderInputStream;

public final class SourceSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public SourceSupplier(Object obj, int i) {
        kind = i;
        source = obj;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // Malformed and unmappable input is replaced instead of reported, so bad
                // characters become replacement bytes rather than a coding error.
                return ((CharSequenceInputStream.Builder) source).getCharset().newEncoder()
                        .onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
            case 1:
                // Returns the exception without throwing it, so the caller decides whether to
                // throw.
                return new IllegalArgumentException("Illegal IOCase name: " + (String) source);
            case 2:
                return ((ReaderInputStream.Builder) source).getCharset().newEncoder()
                        .onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
            default:
                return Spliterators.spliteratorUnknownSize(((Sequence) source).iterator(), Spliterator.ORDERED);
        }
    }
}
