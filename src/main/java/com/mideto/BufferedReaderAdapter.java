package com.mideto;

import java.nio.CharBuffer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.function.g;
import org.apache.commons.io.input.UncheckedBufferedReader;

/**
 * One class serves three functional interfaces. kind, fixed at construction, picks which reader
 * call apply and get make.
 */
public final class BufferedReaderAdapter implements IOFunction, IOSupplier, IOTriFunction {
    public final UncheckedBufferedReader reader;
    public final int kind;

    /**
     * Every branch here calls the same helper, so kind does not change the result. The same holds
     * for the other compose and andThen overloads.
     */
    @Override
    public IOConsumer andThen(Consumer consumer) {
        switch (kind) {
            case 0:
                return g.a(this, consumer);
        }
        return g.a(this, consumer);
    }

    @Override
    public Object apply(Object v) {
        // kind 0 expects a char[], kind 2 a CharBuffer, and any other kind a Long. A mismatched
        // argument throws ClassCastException.
        switch (kind) {
            case 0:
                return UncheckedBufferedReader.j(reader, (char[]) v);

            case 2:
                return UncheckedBufferedReader.d(reader, (CharBuffer) v);
        }
        // The cast unboxes a Long. An Integer argument throws ClassCastException, and null throws
        // NullPointerException.
        return UncheckedBufferedReader.a(reader, (long) v);
    }

    @Override
    public Function asFunction() {
        switch (kind) {
            case 1:
                return g.e(this);

            case 2:
                return g.e(this);

            case 3:
                return g.e(this);

            case 4:
                return g.e(this);

            case 5:
                return g.e(this);
        }
        return g.e(this);
    }

    @Override
    public Supplier asSupplier() {
        switch (kind) {
            case 1:
                return SupplierHelpers.toJavaSupplier(this);

            case 5:
                return SupplierHelpers.toJavaSupplier(this);
        }
        return SupplierHelpers.toJavaSupplier(this);
    }

    @Override
    public IOFunction compose(Function function) {
        switch (kind) {
            case 0:
                return g.f(this, function);
        }
        return g.f(this, function);
    }

    @Override
    public Object get() {
        // kind 1, kind 5 and every other kind each reach a different reader call.
        switch (kind) {
            case 1:
                return UncheckedBufferedReader.h(reader);

            case 5:
                return UncheckedBufferedReader.c(reader);
        }
        return UncheckedBufferedReader.b(reader);
    }

    @Override
    public IOConsumer andThen(IOConsumer iOConsumer) {
        switch (kind) {
            case 0:
                return g.b(this, iOConsumer);
        }
        return g.b(this, iOConsumer);
    }

    @Override
    public Object apply(Object v1, Object v2, Object v3) {
        // Ignores kind. v2 and v3 must be boxed Integers.
        return UncheckedBufferedReader.i(reader, (char[]) v1, (int) v2, (int) v3);
    }

    @Override
    public IOFunction compose(IOFunction iOFunction) {
        switch (kind) {
            case 0:
                return g.g(this, iOFunction);
        }
        return g.g(this, iOFunction);
    }

    @Override
    public IOFunction andThen(Function function) {
        switch (kind) {
            case 0:
                return g.c(this, function);
        }
        return g.c(this, function);
    }

    @Override
    public IOSupplier compose(Supplier supplier) {
        switch (kind) {
            case 0:
                return g.h(this, supplier);
        }
        return g.h(this, supplier);
    }

    @Override
    public IOFunction andThen_2(IOFunction iOFunction) {
        switch (kind) {
            case 0:
                return g.d(this, iOFunction);
        }
        return g.d(this, iOFunction);
    }

    @Override
    public IOSupplier compose(IOSupplier iOSupplier) {
        switch (kind) {
            case 0:
                return g.i(this, iOSupplier);
        }
        return g.i(this, iOSupplier);
    }

    @Override
    public IOTriFunction andThen(IOFunction iOFunction) {
        // Ignores kind and delegates to TriFunctions.
        return TriFunctions.andThenTriple(this, iOFunction);
    }

    /**
     * kind is stored without a range check; unknown values fall to each method's default branch.
     */
    public BufferedReaderAdapter(UncheckedBufferedReader uncheckedBufferedReader, int i) {
        this.kind = i;
        this.reader = uncheckedBufferedReader;
    }
}
