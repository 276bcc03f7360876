package com.mideto;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOStream;

/**
 * Exposes predicate as a plain Predicate: kind 0 goes through i.f, 1 to 3 and any other value
 * through separate IOStream helpers.
 */
public final class PredicateAdapter2 implements Predicate
{
    public final IOPredicate predicate;
    public final int kind;

    public PredicateAdapter2(IOPredicate iOPredicate, int i) {
        this.kind = i;
        this.predicate = iOPredicate;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return org.apache.commons.io.function.i.f(predicate, obj);
            case 1:
                return IOStream.c0(predicate, obj);
            case 2:
                return IOStream.Q(predicate, obj);
            case 3:
                return IOStream.M(predicate, obj);
            default:
                return IOStream.L(predicate, obj);
        }
    }
}
