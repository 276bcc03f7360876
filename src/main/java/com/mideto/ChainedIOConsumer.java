/*
 * Joins two stored objects into one IOConsumer, and mode picks how accept combines them. Mode 0
 * gives the input to two IOConsumers in turn. Mode 1 feeds an IOFunction's result to an
 * IOConsumer, and any other mode feeds an IOFunction's result to a plain Consumer.
 */
package com.mideto;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;

public final class ChainedIOConsumer implements IOConsumer {
    public final int mode;
    public final Object first;
    public final Object second;

    public ChainedIOConsumer(Object obj, Object obj2, int i) {
        mode = i;
        first = obj;
        second = obj2;
    }

    @Override
    public final void accept(Object obj) throws IOException {
        // The casts happen only here, so a mode that doesn't match the stored objects fails with
        // ClassCastException at the first accept.
        switch (mode) {
            case 0:
                ((IOConsumer) first).accept(obj);
                ((IOConsumer) second).accept(obj);
                return;
            case 1:
                ((IOConsumer) first).accept(((IOFunction) second).apply(obj));
                return;
            // Roles swap in this mode: first is the function and second the consumer.
            default:
                ((Consumer) second).accept(((IOFunction) first).apply(obj));
                return;
        }
    }

    @Override
    public final IOConsumer andThen(IOConsumer iOConsumer) {
        switch (mode) {
            case 0:
                return IOConsumer.super.andThen(iOConsumer);
            case 1:
                return IOConsumer.super.andThen(iOConsumer);
            default:
                return IOConsumer.super.andThen(iOConsumer);
        }
    }

    @Override
    public final Consumer asConsumer() {
        switch (mode) {
            case 0:
                return IOConsumer.super.asConsumer();
            case 1:
                return IOConsumer.super.asConsumer();
            default:
                return IOConsumer.super.asConsumer();
        }
    }

    /**
     * Builds mode 1, with the function stored in second and the consumer in first, matching what
     * accept expects for that mode.
     */
    public ChainedIOConsumer(IOFunction function, IOConsumer consumer) {
        mode = 1;
        second = function;
        first = consumer;
    }
}
