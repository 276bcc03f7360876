/*
 * Runs one IO action per stream element and keeps going past failures: an IOException becomes an
 * entry of a shared list instead of stopping the stream. A shared counter gives each element its
 * zero-based position. After the stream ends, a non-null failure list means at least one element
 * threw.
 */
package com.mideto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOStream;

/**
 * Per-element bridge for an IO stream, as in IOStream.forAll. Each element goes to the action; an
 * IOException is mapped by the accumulator with the element's index and collected in the failure
 * holder. The holder, accumulator and counter are shared across every accept call.
 */
public final class ForAllConsumer implements Consumer {
    public final IOConsumer action;
    public final AtomicReference failure;
    public final BiFunction accumulator;
    public final AtomicInteger count;

    public ForAllConsumer(IOConsumer iOConsumer, AtomicReference atomicReference, BiFunction biFunction, AtomicInteger atomicInteger) {
        this.action = iOConsumer;
        this.failure = atomicReference;
        this.accumulator = biFunction;
        this.count = atomicInteger;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        try {
            this.action.accept(obj);
        } catch (IOException e) {
            if (this.failure.get() == null) {
                // The list is created on the first failure even when accumulator is null, in which
                // case it stays empty; an empty non-null list still means an element failed.
                this.failure.set(new ArrayList());
            }
            // The accumulator gets the position before it is incremented: with elements a, b, c
            // and only b failing, it receives 1 and b's exception.
            if (this.accumulator != null) {
                ((List) this.failure.get()).add((IOException) this.accumulator.apply(this.count.get(), e));
            }
        }
        // Runs after successes and caught failures alike; an unchecked exception from the action
        // leaves before this, so the count is not advanced.
        this.count.incrementAndGet();
    }
}
