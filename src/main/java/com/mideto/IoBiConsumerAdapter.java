package com.mideto;

import java.util.function.BiConsumer;

import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOStream;
import org.apache.commons.io.function.e;

// BiConsumer adapter for an IOBiConsumer
public final class IoBiConsumerAdapter implements BiConsumer {
    public final int mode;
    public final IOBiConsumer consumer;

    public IoBiConsumerAdapter(IOBiConsumer consumer, int mode) {
        this.mode = mode;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object t, Object u) {
        // Mode 0 uses one helper and mode 1 another; every other value, negatives included, takes
        // the last branch. Arguments pass through unchanged.
        switch (mode) {
            case 0:
                e.d(consumer, t, u);
                return;
            case 1:
                IOStream.O(consumer, t, u);
                return;
            default:
                IOStream.P(consumer, t, u);
        }
    }
}
