/*
 * Wraps an Appendable so it can serve as an IOFunction or, through the three-argument apply, as a
 * triple function. The kind chosen at construction fixes how the one-argument apply reads its
 * input: kind 0 appends one character, and every other kind appends a whole CharSequence. Both
 * forms return what append returns. The composition overrides hand straight to the interface
 * defaults, and andThenTriple builds on this object's apply through TriFunctions.andThen.
 */
package com.mideto;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;

public final class AppendableAdapter implements IOFunction {
    /**
     * Read only by the one-argument apply: 0 selects single-character appends, and any other value
     * selects CharSequence appends.
     */
    public final int kind;
    public final Appendable appendable;

    @Override
    public final java.util.function.Function asFunction() {
        return IOFunction.super.asFunction();
    }

    @Override
    public final IOConsumer andThen(final Consumer after) {
        return IOFunction.super.andThen(after);
    }

    @Override
    public final IOFunction andThen(final Function after) {
        return IOFunction.super.andThen(after);
    }

    @Override
    public final IOFunction andThen(final IOFunction after) {
        return IOFunction.super.andThen(after);
    }

    public final IOTriFunction andThenTriple(final IOFunction after) {
        return TriFunctions.andThen(this::apply, after);
    }

    @Override
    public IOConsumer andThen(IOConsumer iOConsumer) {
        return IOFunction.super.andThen(iOConsumer);
    }

    @Override
    public IOFunction compose(Function function) {
        return IOFunction.super.compose(function);
    }

    @Override
    public IOFunction compose(IOFunction supplier) {
        return IOFunction.super.compose(supplier);
    }

    @Override
    public IOSupplier compose(Supplier supplier) {
        return IOFunction.super.compose(supplier);
    }

    @Override
    public IOSupplier compose(IOSupplier supplier) {
        return IOFunction.super.compose(supplier);
    }

    public AppendableAdapter(final Appendable a, int i) {
        kind = i;
        appendable = a;
    }

    @Override
    public Object apply(final Object o) throws IOException {
        return switch (kind) {
            // o is cast to Character and unboxed, so a null argument throws NullPointerException
            // and a non-Character one throws ClassCastException.
            case 0 -> appendable.append((char)o);
            default -> appendable.append((CharSequence) o);
        };
    }

    public Object apply(final Object c, final Object s, final Object e) throws IOException {
        // Appends c from index s up to but not including e; for c "hello", s 1 and e 3 it appends
        // "el".
        return appendable.append((CharSequence) c, (int) s, (int) e);
    }
}
