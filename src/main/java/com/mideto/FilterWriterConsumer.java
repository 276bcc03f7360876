package com.mideto;

import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.FilterCollectionWriter;

/**
 * Carries a target with an offset and length. kind picks which static helper receives them
 * together with the accepted argument.
 */
public final class FilterWriterConsumer implements IOConsumer {
    // Selects which of the bundled consumers runs
    public final int kind;
    public final Object target;
    public final int offset;
    public final int length;

    /**
     * The argument order differs from the field order: the second and third arguments become
     * offset and length, and the fourth becomes kind.
     */
    public FilterWriterConsumer(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.offset = i;
        this.length = i2;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 expect a Writer argument, and target must be a CharSequence, a char
                // array or a String, matching the case.
                FilterCollectionWriter.c((CharSequence) this.target, this.offset, this.length, (Writer) obj);
                return;
            case 1:
                FilterCollectionWriter.g((char[]) this.target, this.offset, this.length, (Writer) obj);
                return;
            case 2:
                FilterCollectionWriter.e((String) this.target, this.offset, this.length, (Writer) obj);
                return;
            // Any other kind treats target as a byte array and the argument as an Observer.
            default:
                ObservableInputStream.c((byte[]) this.target, this.offset, this.length, (ObservableInputStream.Observer) obj);
                return;
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final IOConsumer andThen(IOConsumer consumer) {
        // Every kind composes the same way; only accept differs by kind.
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.f.a(this, consumer);
            case 1:
                return org.apache.commons.io.function.f.a(this, consumer);
            case 2:
                return org.apache.commons.io.function.f.a(this, consumer);
            default:
                return org.apache.commons.io.function.f.a(this, consumer);
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final Consumer asConsumer() {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.f.b(this);
            case 1:
                return org.apache.commons.io.function.f.b(this);
            case 2:
                return org.apache.commons.io.function.f.b(this);
            default:
                return org.apache.commons.io.function.f.b(this);
        }
    }
}
