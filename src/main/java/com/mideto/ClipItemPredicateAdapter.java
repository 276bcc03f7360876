/*
 * Wraps a java.util.function.Predicate so it can be used where the androidx Predicate type is
 * expected, for testing clip data items.
 */
package com.mideto;

import android.content.ClipData;

import androidx.core.util.Predicate;

public final class ClipItemPredicateAdapter implements Predicate {
    public final java.util.function.Predicate delegate;

    public ClipItemPredicateAdapter(java.util.function.Predicate original) {
        this.delegate = original;
    }

    @Override
    public final Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public final Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public final Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(Object item) {
        // The argument must be a ClipData.Item; any other type throws ClassCastException here,
        // before the delegate sees it.
        return this.delegate.test((ClipData.Item) item);
    }
}
