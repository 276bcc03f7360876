package com.mideto;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

/**
 * Holds no state: kind alone picks which IntentSanitizer.Builder test runs, and the argument must
 * match that case's cast.
 */
public final class IntentSanitizerPredicate implements Predicate {
    // Selects which of the bundled tests runs
    public final int kind;

    public IntentSanitizerPredicate(int i) {
        this.kind = i;
    }

    @Override // androidx.core.util.Predicate
    public final Predicate and(Predicate predicate) {
        // Every kind composes the same way through PredicateUtils; only test differs.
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

    @Override // androidx.core.util.Predicate
    public final Predicate negate() {
        // Negation is likewise the same for every kind.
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

    @Override // androidx.core.util.Predicate
    public final Predicate or(Predicate predicate) {
        // The same holds for or.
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
            // Kinds 0 and 7 take a ComponentName, 3 and 8 a Uri, 2, 4, 5 and 6 a String, and 9 a
            // ClipData. Kinds 1 and 10 take any object uncast.
            case 0:
                return IntentSanitizer.Builder.j((ComponentName) obj);
            case 1:
                return IntentSanitizer.Builder.i(obj);
            case 2:
                return IntentSanitizer.Builder.p((String) obj);
            case 3:
                return IntentSanitizer.Builder.l((Uri) obj);
            case 4:
                return IntentSanitizer.Builder.b((String) obj);
            case 5:
                return IntentSanitizer.Builder.k((String) obj);
            case 6:
                return IntentSanitizer.Builder.f((String) obj);
            case 7:
                return IntentSanitizer.Builder.a((ComponentName) obj);
            case 8:
                return IntentSanitizer.Builder.m((Uri) obj);
            case 9:
                return IntentSanitizer.Builder.q((ClipData) obj);
            case 10:
                return IntentSanitizer.Builder.o(obj);
            // Any kind above 10, including negative ones, falls back to a null check on the
            // argument.
            default:
                return PredicateUtils.isNull(obj);
        }
    }
}
