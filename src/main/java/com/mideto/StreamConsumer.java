/*
 * Pairs a stored target with the accepted argument, with kind choosing the action. It can write a
 * stored String, CharSequence or char[] to a Writer, or report a stored IOException to an
 * Observer. It can also rethrow an accepted IOException, set a mark on a stored reader, drain a
 * stored IOSpliterator, or append words to a StringBuilder. andThen and asConsumer behave the same
 * for every kind.
 */
package com.mideto;

import java.io.IOException;
import java.io.Writer;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOSpliterator;
import org.apache.commons.io.input.ObservableInputStream;
import org.apache.commons.io.input.ProxyInputStream;
import org.apache.commons.io.input.UncheckedBufferedReader;
import org.apache.commons.io.input.UncheckedFilterReader;
import org.apache.commons.io.input.XmlStreamReader;
import org.apache.commons.io.output.FilterCollectionWriter;
import org.apache.commons.io.output.ProxyOutputStream;
import org.apache.commons.io.output.ProxyWriter;

public final class StreamConsumer implements IOConsumer {
    // Selects which of the bundled consumers runs
    public final int kind;
    public final Object target;

    /**
     * The target comes first and kind second.
     */
    public StreamConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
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
            case 3:
                return IOConsumer.super.andThen(consumer);
            case 4:
                return IOConsumer.super.andThen(consumer);
            case 5:
                return IOConsumer.super.andThen(consumer);
            case 6:
                return IOConsumer.super.andThen(consumer);
            case 7:
                return IOConsumer.super.andThen(consumer);
            case 8:
                return IOConsumer.super.andThen(consumer);
            case 9:
                return IOConsumer.super.andThen(consumer);
            default:
                return IOConsumer.super.andThen(consumer);
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                ((Writer) obj).write((String) this.target);
                return;
            // Writer.append writes "null" for a null CharSequence, whereas write(String) in kind 0
            // throws on null.
            case 1:
                ((Writer) obj).append((CharSequence) this.target);
                return;
            case 2:
                ((Writer) obj).write((char[]) this.target);
                return;
            // The stored target must be an IOException; the Observer argument receives it through
            // error.
            case 3:
                ((ObservableInputStream.Observer) obj).error((IOException) this.target);
                return;
            // Kinds 4 to 6 rethrow an accepted IOException, as the protected handleIOException of
            // their Proxy* targets does by default, so accept declares IOException.
            case 4:
                throw (IOException) obj;
            case 5:
                throw (IOException) obj;
            case 6:
                throw (IOException) obj;
            // The argument is the read-ahead limit as an Integer; a null argument fails when
            // unboxed.
            case 7:
                ((UncheckedBufferedReader) this.target).mark(((Integer) obj).intValue());
                return;
            case 8:
                ((UncheckedFilterReader) this.target).mark(((Integer) obj).intValue());
                return;
            // The accepted argument is the action run on each remaining element of the stored
            // spliterator.
            case 9:
                ((IOSpliterator) this.target).forEachRemaining((IOConsumer) obj);
                return;
            // Each call adds the word and one space, so accepting "a" then "b" leaves "a b " with
            // a trailing space.
            default:
                ((StringBuilder) this.target).append((String) obj).append(' ');
                return;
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
            case 3:
                return IOConsumer.super.asConsumer();
            case 4:
                return IOConsumer.super.asConsumer();
            case 5:
                return IOConsumer.super.asConsumer();
            case 6:
                return IOConsumer.super.asConsumer();
            case 7:
                return IOConsumer.super.asConsumer();
            case 8:
                return IOConsumer.super.asConsumer();
            case 9:
                return IOConsumer.super.asConsumer();
            default:
                return IOConsumer.super.asConsumer();
        }
    }
}
