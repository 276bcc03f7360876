package com.mideto;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOStream;

/**
 * Consumer wrapper around an IOConsumer. kind picks the helper: 0 uses f.d, 1 uses X, 2 uses Y,
 * and any other value uses d0.
 */
public final class IoConsumerAdapter implements Consumer {

    public final IOConsumer consumer;
    public final int kind;

    public IoConsumerAdapter(IOConsumer iOConsumer, int i) {
        this.kind = i;
        this.consumer = iOConsumer;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                org.apache.commons.io.function.f.d(this.consumer, obj);
                return;
            case 1:
                IOStream.X(this.consumer, obj);
                return;
            case 2:
                IOStream.Y(this.consumer, obj);
                return;
            default:
                IOStream.d0(this.consumer, obj);
                return;
        }
    }
}
