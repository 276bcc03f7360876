package com.mideto;

import java.util.function.BiConsumer;

import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOStream;
import org.apache.commons.io.function.Uncheck;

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
        // Mode 0, mode 1 and every other value, negatives included, each take their own branch, and
        // all of them call Uncheck.accept. Arguments pass through unchanged.
        switch (mode) {
            case 0:
                Uncheck.accept(consumer, t, u);
                return;
            case 1:
                Uncheck.accept(consumer, t, u);
                return;
            default:
                Uncheck.accept(consumer, t, u);
        }
    }
}
