/*
 * Matches one stored string against a value taken from the tested object, with mode choosing what
 * is taken. Mode 1 uses the string itself, mode 2 uses a ComponentName's package name, and every
 * other mode uses a Uri's authority. and, or and negate build combined predicates through
 * PredicateUtils, and every mode negates the same way.
 */
package com.mideto;

import android.content.ComponentName;
import android.net.Uri;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class IntentFilterPredicate implements Predicate {
    public final String value;
    public final int mode;

    public IntentFilterPredicate( final String value, final int mode ) {
        this.mode=mode;
        this.value=value;
    }

    @Override
    public Predicate and(Predicate other) {
        return PredicateUtils.and(this, other);
    }

    @Override
    public Predicate negate() {
        switch ( this.mode ) {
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
            default:
                return PredicateUtils.negate(this);
        }
    }

    @Override
    public Predicate or(Predicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public boolean test(Object t) {
        switch ( this.mode ) {
            case 0:
                // equals returns false for a Uri with no authority, while an argument of the wrong
                // type throws ClassCastException.
                return this.value.equals( ((Uri) t).getAuthority() );
            case 1:
                return this.value.equals( (String) t );
            case 2:
                return this.value.equals( ((ComponentName) t).getPackageName() );
            case 3:
                return this.value.equals( ((Uri) t).getAuthority() );
            case 4:
                return this.value.equals( ((Uri) t).getAuthority() );
            default:
                return this.value.equals( ((Uri) t).getAuthority() );
        }
    }
}
