/*
 * Holds back a ranged write until a Writer or an ObservableInputStream.Observer is supplied. The
 * constructor stores a target and two ints, and accept hands them to the argument. kind picks
 * between append, the char-array write, the String write and Observer.data. andThen and asConsumer
 * behave the same for every kind.
 */
package com.mideto;

import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.output.FilterCollectionWriter;

/**
 * Carries a target with an offset and length. kind picks which method of the accepted argument
 * receives them.
 */
public final class FilterWriterConsumer implements IOConsumer {
    // Selects which of the bundled consumers runs
    public final int kind;
    public final Object target;
    public final int offset;
    public final int length;

    /**
     * The argument order differs from the field order: target, offset, length, then kind last.
     */
    public FilterWriterConsumer(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.offset = i;
        this.length = i2;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) throws IOException {
        switch (this.kind) {
            // Writer.append takes start and end indexes, so length acts as the exclusive end here:
            // offset 2 and length 5 append characters 2 to 4.
            case 0:
                ((Writer) obj).append((CharSequence) this.target, this.offset, this.length);
                return;
            // write(char[], off, len) writes len characters starting at off: offset 2 and length 5
            // write characters 2 to 6.
            case 1:
                ((Writer) obj).write((char[]) this.target, this.offset, this.length);
                return;
            case 2:
                ((Writer) obj).write((String) this.target, this.offset, this.length);
                return;
            // Every kind other than 0 to 2, including negatives, lands here and needs a byte[]
            // target and an Observer argument.
            default:
                ((ObservableInputStream.Observer) obj).data((byte[]) this.target, this.offset, this.length);
                return;
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final IOConsumer andThen(IOConsumer consumer) {
        switch (this.kind) {
            case 0:
                return IOConsumer.super.andThen(consumer);
            case 1:
                return IOConsumer.super.andThen(consumer);
            case 2:
                return IOConsumer.super.andThen(consumer);
            default:
                return IOConsumer.super.andThen(consumer);
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final Consumer asConsumer() {
        switch (this.kind) {
            case 0:
                return IOConsumer.super.asConsumer();
            case 1:
                return IOConsumer.super.asConsumer();
            case 2:
                return IOConsumer.super.asConsumer();
            default:
                return IOConsumer.super.asConsumer();
        }
    }
}
