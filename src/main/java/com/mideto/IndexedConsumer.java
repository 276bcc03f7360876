package com.mideto;

import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.FilterCollectionWriter;

/**
 * IOConsumer carrying one int. Kind 0 hands it to a Writer helper, and any other kind to an
 * Observer helper.
 */
public final class IndexedConsumer implements IOConsumer {
    // Selects which of the bundled consumers runs
    public final int kind;
    public final int value;

    /**
     * The argument order differs from the field order: the first argument is the value, and the
     * second is the kind.
     */
    public IndexedConsumer(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final IOConsumer andThen(IOConsumer consumer) {
        // Both kinds compose the same way.
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.f.a(this, consumer);
            default:
                return org.apache.commons.io.function.f.a(this, consumer);
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                FilterCollectionWriter.d(this.value, (Writer) obj);
                return;
            default:
                ObservableInputStream.a(this.value, (ObservableInputStream.Observer) obj);
                return;
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final Consumer asConsumer() {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.f.b(this);
            default:
                return org.apache.commons.io.function.f.b(this);
        }
    }
}
