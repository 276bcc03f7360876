/*
 * Passes one stored int, on accept, either to a Writer or to an ObservableInputStream.Observer;
 * kind decides which. andThen and asConsumer behave the same for every kind.
 */
package com.mideto;

import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.FilterCollectionWriter;

/**
 * IOConsumer carrying one int. Kind 0 hands it to the Writer argument, and any other kind to
 * the Observer argument.
 */
public final class IndexedConsumer implements IOConsumer {
    // Selects which of the bundled consumers runs
    public final int kind;
    public final int value;

    /**
     * value comes first and kind second, the reverse of the field order.
     */
    public IndexedConsumer(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final IOConsumer andThen(IOConsumer consumer) {
        switch (this.kind) {
            case 0:
                return IOConsumer.super.andThen(consumer);
            default:
                return IOConsumer.super.andThen(consumer);
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) throws IOException {
        switch (this.kind) {
            // Writer.write(int) writes the char held in the low 16 bits, so value 65 writes 'A'.
            case 0:
                ((Writer) obj).write(this.value);
                return;
            // Every kind other than 0, including negative ones, calls Observer.data(int) with the
            // stored value.
            default:
                ((ObservableInputStream.Observer) obj).data(this.value);
                return;
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final Consumer asConsumer() {
        switch (this.kind) {
            case 0:
                return IOConsumer.super.asConsumer();
            default:
                return IOConsumer.super.asConsumer();
        }
    }
}
