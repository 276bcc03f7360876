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

/**
 * IOConsumer with one captured target. kind picks the action, and both target and argument must
 * have the types that case casts to, else ClassCastException.
 */
public final class StreamConsumer implements IOConsumer {
    // Selects which of the bundled consumers runs
    public final int kind;
    public final Object target;

    public StreamConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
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
            case 3:
                return org.apache.commons.io.function.f.a(this, consumer);
            case 4:
                return org.apache.commons.io.function.f.a(this, consumer);
            case 5:
                return org.apache.commons.io.function.f.a(this, consumer);
            case 6:
                return org.apache.commons.io.function.f.a(this, consumer);
            case 7:
                return org.apache.commons.io.function.f.a(this, consumer);
            case 8:
                return org.apache.commons.io.function.f.a(this, consumer);
            case 9:
                return org.apache.commons.io.function.f.a(this, consumer);
            default:
                return org.apache.commons.io.function.f.a(this, consumer);
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) throws IOException {
        switch (this.kind) {
            // Kinds 0 to 2 take the captured text as target and a Writer as the argument.
            case 0:
                FilterCollectionWriter.a((String) this.target, (Writer) obj);
                return;
            case 1:
                FilterCollectionWriter.f((CharSequence) this.target, (Writer) obj);
                return;
            case 2:
                FilterCollectionWriter.b((char[]) this.target, (Writer) obj);
                return;
            // Kind 3 swaps the roles of kinds 0 to 2: the target is the IOException and the
            // accepted argument is the Observer.
            case 3:
                ObservableInputStream.b((IOException) this.target, (ObservableInputStream.Observer) obj);
                return;
            // Kinds 4 to 6 hand an accepted IOException to the target's handleIOException, which
            // can throw, so accept declares IOException.
            case 4:
                ((ProxyInputStream) this.target).handleIOException((IOException) obj);
                return;
            case 5:
                ((ProxyOutputStream) this.target).handleIOException((IOException) obj);
                return;
            case 6:
                ((ProxyWriter) this.target).handleIOException((IOException) obj);
                return;
            // Kinds 7 and 8 unbox the argument, so a null Integer throws NullPointerException.
            case 7:
                UncheckedBufferedReader.e((UncheckedBufferedReader) this.target, ((Integer) obj).intValue());
                return;
            case 8:
                UncheckedFilterReader.c((UncheckedFilterReader) this.target, ((Integer) obj).intValue());
                return;
            // Kind 9 feeds every remaining element of the target spliterator to the accepted
            // consumer.
            case 9:
                ((IOSpliterator) this.target).forEachRemaining((IOConsumer) obj);
                return;
            // Any kind above 9, or a negative one, treats target as a StringBuilder and the
            // argument as a String.
            default:
                XmlStreamReader.a((StringBuilder) this.target, (String) obj);
                return;
        }
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final Consumer asConsumer() {
        // As in andThen, every kind wraps the same way.
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.f.b(this);
            case 1:
                return org.apache.commons.io.function.f.b(this);
            case 2:
                return org.apache.commons.io.function.f.b(this);
            case 3:
                return org.apache.commons.io.function.f.b(this);
            case 4:
                return org.apache.commons.io.function.f.b(this);
            case 5:
                return org.apache.commons.io.function.f.b(this);
            case 6:
                return org.apache.commons.io.function.f.b(this);
            case 7:
                return org.apache.commons.io.function.f.b(this);
            case 8:
                return org.apache.commons.io.function.f.b(this);
            case 9:
                return org.apache.commons.io.function.f.b(this);
            default:
                return org.apache.commons.io.function.f.b(this);
        }
    }
}
