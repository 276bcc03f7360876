/*
 * Each helper delegates at once, either to a wrapper class or to a direct call, and keeps no
 * state.
 */
package com.mideto;

import java.io.IOException;
import java.util.Objects;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.Uncheck;

/**
 * Static helpers for composing, applying and adapting IOBiFunction instances.
 */
public abstract class IoBiFunctions {
    public static IOBiFunction andThen(
        final IOBiFunction before,
         final IOFunction after
    ) {
        // Only after is null-checked here, so a null after fails when composing, not later when
        // the result is applied.
        Objects.requireNonNull(after);
        return new ComposedBiFunction(before, after);
    }

    public static Object applyAndThen(
        final IOBiFunction before,
         final IOFunction after,
         final Object t,
         final Object u
    ) throws IOException {
        // The result of before goes straight into after; an IOException from either call
        // propagates.
        return after.apply(before.apply(t, u));
    }

    public static Object applyUnchecked(
            final IOBiFunction before,
            final Object t,
            final Object u
    ) {
        // Uncheck rethrows an IOException as an UncheckedIOException.
        return Uncheck.apply(before, t, u);
    }

    public static BiFunction asBiFunction(final IOBiFunction before) {
        return new IoBiFunctionAdapter(before, 0);
    }
}
