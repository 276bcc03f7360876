package com.mideto;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;

/**
 * kind selects what the one-argument apply appends. The three-argument apply ignores kind.
 * Composition methods delegate to library helpers.
 */
public final class AppendableAdapter implements IOFunction, IOTriFunction {
    public final int kind;
    public final Appendable appendable;

    @Override
    public final java.util.function.Function asFunction() {
        return org.apache.commons.io.function.g.e(this);
    }

    @Override
    public final IOConsumer andThen(final Consumer after) {
        return org.apache.commons.io.function.g.a(this, after);
    }

    @Override
    public final IOFunction andThen(final Function after) {
        return org.apache.commons.io.function.g.c(this, after);
    }

    @Override
    public final IOFunction andThen_2(final IOFunction after) {
        return org.apache.commons.io.function.g.d(this, after);
    }

    @Override
    public final IOTriFunction andThen(final IOFunction after) {
        // Composing with an IOFunction yields an IOTriFunction through TriFunctions.
        return TriFunctions.andThenTriple(this, after);
    }

    @Override
    public IOConsumer andThen(IOConsumer iOConsumer) {
        return org.apache.commons.io.function.g.b(this, iOConsumer);
    }

    @Override
    public IOFunction compose(Function function) {
        return org.apache.commons.io.function.g.f(this, function);
    }

    @Override
    public IOFunction compose(IOFunction supplier) {
        return org.apache.commons.io.function.g.g(this, supplier);
    }

    @Override
    public IOSupplier compose(Supplier supplier) {
        return org.apache.commons.io.function.g.h(this, supplier);
    }

    @Override
    public IOSupplier compose(IOSupplier supplier) {
        return org.apache.commons.io.function.g.i(this, supplier);
    }

    public AppendableAdapter(final Appendable a, int i) {
        kind = i;
        appendable = a;
    }

    @Override
    public Object apply(final Object o) throws IOException {
        return switch (kind) {
            // Kind 0 needs a Character; any other object throws ClassCastException and null throws
            // NullPointerException. Other kinds append a CharSequence, and per Appendable a null
            // one appends "null". Both return the appendable.
            case 0 -> appendable.append((char)o);
            default -> appendable.append((CharSequence) o);
        };
    }

    @Override
    public Object apply(final Object c, final Object s, final Object e) throws IOException {
        // Appends c from index s up to index e, exclusive. s and e must be Integers.
        return appendable.append((CharSequence) c, (int) s, (int) e);
    }
}
