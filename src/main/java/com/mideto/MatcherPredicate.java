/*
 * Tests an argument against a stored target, with kind choosing the test. Kind 0 checks equality
 * with a ComponentName. Kind 1 uses PredicateUtils.equalsValue, and kind 2 uses
 * PredicateUtils.negatedTest of a stored Predicate. Any other kind matches against a UriMatcher.
 * and, or and negate go through PredicateUtils for every kind.
 */
package com.mideto;

import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

public final class MatcherPredicate implements Predicate {
    // Selects which of the bundled tests runs
    public final int kind;
    public final Object target;

    /**
     * The target comes first and kind second.
     */
    public MatcherPredicate(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return PredicateUtils.and(this, predicate);
            default:
                return PredicateUtils.and(this, predicate);
        }
    }

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return PredicateUtils.negate(this);
            default:
                return PredicateUtils.negate(this);
        }
    }

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return PredicateUtils.or(this, predicate);
            default:
                return PredicateUtils.or(this, predicate);
        }
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            // The casts throw ClassCastException if the target or the argument is not a
            // ComponentName; a null target throws NullPointerException.
            case 0:
                return ((ComponentName) this.target).equals((ComponentName) obj);
            case 1:
                return PredicateUtils.equalsValue(this.target, obj);
            case 2:
                return PredicateUtils.negatedTest((Predicate) this.target, obj);
            // Builds a new predicate from the UriMatcher on every call. It is true when match
            // finds a registered pattern for the Uri.
            default:
                return UriMatcherCompat.asPredicate((UriMatcher) this.target).test((Uri) obj);
        }
    }
}
