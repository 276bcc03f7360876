package com.mideto;

import java.io.IOException;
import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;

/**
 * Only test depends on kind: 0 applies i.h, any other value i.e, both over first and second.
 */
public final class PredicateCombiner implements IOPredicate {
    
    public final IOPredicate first;

    public final IOPredicate second;
    public final int kind;

    public PredicateCombiner(
        IOPredicate iOPredicate,
        IOPredicate iOPredicate2,
        int i
    ) {
        this.kind = i;
        this.first = iOPredicate;
        this.second = iOPredicate2;
    }
    
    @Override
    public final IOPredicate and(IOPredicate iOPredicate) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.i.a(this, iOPredicate);
            default:
                return org.apache.commons.io.function.i.a(this, iOPredicate);
        }
    }

    @Override
    public final boolean test(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.i.h(first, second, obj);
            default:
                return org.apache.commons.io.function.i.e(first, second, obj);
        }
    }

    @Override
    public final Predicate asPredicate() {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.i.b(this);
            default:
                return org.apache.commons.io.function.i.b(this);
        }
    }

    @Override
    public final IOPredicate negate() {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.i.c(this);
            default:
                return org.apache.commons.io.function.i.c(this);
        }
    }

    @Override
    public final IOPredicate or(IOPredicate iOPredicate) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.i.d(this, iOPredicate);
            default:
                return org.apache.commons.io.function.i.d(this, iOPredicate);
        }
    }
}
