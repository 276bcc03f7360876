package com.mideto;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOStream;

/**
 * Per-element bridge for an IO stream. Each element goes to IOStream.W along with the failure
 * holder, accumulator and counter, which are shared across every accept call.
 */
public final class StreamConsumer2 implements Consumer {
    public final IOConsumer action;
    public final AtomicReference failure;
    public final BiFunction accumulator;
    public final AtomicInteger count;

    public StreamConsumer2(IOConsumer iOConsumer, AtomicReference atomicReference, BiFunction biFunction, AtomicInteger atomicInteger) {
        this.action = iOConsumer;
        this.failure = atomicReference;
        this.accumulator = biFunction;
        this.count = atomicInteger;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        IOStream.W(this.action, this.failure, this.accumulator, this.count, obj);
    }
}
