/*
 * A predicate whose kind fixes how test combines its parts: kind 0 joins first and second through
 * PredicateUtils.orTest, kind 1 through PredicateUtils.andTest, and any other kind treats second
 * as a Class. and, or and negate wrap this object through PredicateUtils.
 */
package com.mideto;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class PredicateAdapter implements androidx.core.util.Predicate {
    public final Predicate first;
    public final Object second;
    public final int kind;

    public PredicateAdapter(Predicate a, Predicate b, int i) {
        kind = i;
        first = a;
        second = b;
    }

    /**
     * Kind 2 keeps a Class in second; test then accepts only an instance of it that p accepts, as
     * IntentSanitizer.Builder.allowExtra does.
     */
    public PredicateAdapter(final Class<?> type, Predicate p) {
        kind = 2;
        first = p;
        second = type;
    }

    @Override
    public final androidx.core.util.Predicate and(final androidx.core.util.Predicate other){
        return PredicateUtils.and(this, other);
    }

    @Override
    public final androidx.core.util.Predicate negate() {
        // Negation wraps this predicate with PredicateUtils.negate.
        return PredicateUtils.negate(this);
    }

    @Override
    public final androidx.core.util.Predicate or(final androidx.core.util.Predicate other){
        return PredicateUtils.or(this, other);
    }

    @Override
    public final boolean test(final Object o) {
        return switch (kind) {
            case 0 -> PredicateUtils.orTest(this.first, (Predicate) this.second, o);
            case 1 -> PredicateUtils.andTest(this.first, (Predicate) this.second, o);
            // Any kind other than 0 and 1 lands here, so the first constructor given such a kind
            // casts a Predicate to Class and throws ClassCastException. For type String and o 5,
            // isInstance fails and first is never called.
            default -> ((Class) this.second).isInstance(o) && this.first.test(((Class) this.second).cast(o));
        };
    }
}
