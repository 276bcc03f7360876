/*
 * An androidx Predicate whose answer is fixed by kind at construction. test returns a constant for
 * kinds 0 to 10 and delegates to PredicateUtils.isNull otherwise. and, or and negate build their
 * combined predicates through PredicateUtils from this very instance, so the combinations still
 * call back into this test.
 */
package com.mideto;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Holds no state: kind alone picks which IntentSanitizer.Builder test runs; only the null check
 * of the default kind looks at the argument.
 */
public final class IntentSanitizerPredicate implements Predicate {
    // Selects which of the bundled tests runs
    public final int kind;

    /**
     * kind is the only state, so two instances with the same kind behave identically.
     */
    public IntentSanitizerPredicate(int i) {
        this.kind = i;
    }

    /**
     * Every branch returns PredicateUtils.and(this, predicate). The kind only matters once the
     * combined predicate calls back into test.
     */
    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return PredicateUtils.and(this, predicate);
            case 1:
                return PredicateUtils.and(this, predicate);
            case 2:
                return PredicateUtils.and(this, predicate);
            case 3:
                return PredicateUtils.and(this, predicate);
            case 4:
                return PredicateUtils.and(this, predicate);
            case 5:
                return PredicateUtils.and(this, predicate);
            case 6:
                return PredicateUtils.and(this, predicate);
            case 7:
                return PredicateUtils.and(this, predicate);
            case 8:
                return PredicateUtils.and(this, predicate);
            case 9:
                return PredicateUtils.and(this, predicate);
            case 10:
                return PredicateUtils.and(this, predicate);
            default:
                return PredicateUtils.and(this, predicate);
        }
    }

    /**
     * Every branch returns the same PredicateUtils.negate wrapper, built from this instance alone.
     */
    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return PredicateUtils.negate(this);
            case 1:
                return PredicateUtils.negate(this);
            case 2:
                return PredicateUtils.negate(this);
            case 3:
                return PredicateUtils.negate(this);
            case 4:
                return PredicateUtils.negate(this);
            case 5:
                return PredicateUtils.negate(this);
            case 6:
                return PredicateUtils.negate(this);
            case 7:
                return PredicateUtils.negate(this);
            case 8:
                return PredicateUtils.negate(this);
            case 9:
                return PredicateUtils.negate(this);
            case 10:
                return PredicateUtils.negate(this);
            default:
                return PredicateUtils.negate(this);
        }
    }

    /**
     * Every branch returns PredicateUtils.or(this, predicate), just as and does.
     */
    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return PredicateUtils.or(this, predicate);
            case 1:
                return PredicateUtils.or(this, predicate);
            case 2:
                return PredicateUtils.or(this, predicate);
            case 3:
                return PredicateUtils.or(this, predicate);
            case 4:
                return PredicateUtils.or(this, predicate);
            case 5:
                return PredicateUtils.or(this, predicate);
            case 6:
                return PredicateUtils.or(this, predicate);
            case 7:
                return PredicateUtils.or(this, predicate);
            case 8:
                return PredicateUtils.or(this, predicate);
            case 9:
                return PredicateUtils.or(this, predicate);
            case 10:
                return PredicateUtils.or(this, predicate);
            default:
                return PredicateUtils.or(this, predicate);
        }
    }

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 allow anything (allowAnyComponent, allowExtra); kinds 2 to 10 are the
            // Builder's allow-nothing filters. None of them looks at the argument.
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
            default:
                // Kinds above 10 and negative kinds reach this branch. Its result is whatever
                // PredicateUtils.isNull returns for the argument.
                return PredicateUtils.isNull(obj);
        }
    }
}
