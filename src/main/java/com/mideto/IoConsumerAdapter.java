/*
 * Adapts a commons-io IOConsumer to java.util.function.Consumer, so code that takes a plain
 * Consumer can run an action that throws IOException.
 */
package com.mideto;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.Uncheck;

/**
 * Consumer wrapper around an IOConsumer. Every kind calls Uncheck.accept, so an IOException
 * surfaces as UncheckedIOException.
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
        // kind only picks a case, and every case makes the same call, so the result is identical
        // for 0, 1, 2 and any other value.
        switch (this.kind) {
            case 0:
                Uncheck.accept(this.consumer, obj);
                return;
            case 1:
                Uncheck.accept(this.consumer, obj);
                return;
            case 2:
                Uncheck.accept(this.consumer, obj);
                return;
            default:
                Uncheck.accept(this.consumer, obj);
                return;
        }
    }
}
