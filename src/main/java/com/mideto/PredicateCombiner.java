/*
 * Joins two IOPredicate instances into one, using the && or || short circuit, so second is tested
 * only when first leaves the answer open. Every method except test ignores kind and uses the
 * IOPredicate default.
 */
package com.mideto;

import java.io.IOException;
import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;

/**
 * Only test depends on kind: 0 is first or second, any other value first and second.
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
    
    /**
     * Both branches are the same. and, or, negate and asPredicate wrap this object as it is, so
     * the kind-dependent test still applies.
     */
    @Override
    public final IOPredicate and(IOPredicate iOPredicate) {
        switch (this.kind) {
            case 0:
                return IOPredicate.super.and(iOPredicate);
            default:
                return IOPredicate.super.and(iOPredicate);
        }
    }

    @Override
    public final boolean test(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                // With kind 0, a true first returns true without calling second, so second cannot
                // throw; for example, first true and a throwing second give true.
                return first.test(obj) || second.test(obj);
            default:
                // A false first returns false without testing second.
                return first.test(obj) && second.test(obj);
        }
    }

    @Override
    public final Predicate asPredicate() {
        switch (this.kind) {
            case 0:
                return IOPredicate.super.asPredicate();
            default:
                return IOPredicate.super.asPredicate();
        }
    }

    @Override
    public final IOPredicate negate() {
        switch (this.kind) {
            case 0:
                return IOPredicate.super.negate();
            default:
                return IOPredicate.super.negate();
        }
    }

    @Override
    public final IOPredicate or(IOPredicate iOPredicate) {
        switch (this.kind) {
            case 0:
                return IOPredicate.super.or(iOPredicate);
            default:
                return IOPredicate.super.or(iOPredicate);
        }
    }
}
