/*
 * Exposes an UncheckedBufferedReader's reading calls as Apache Commons IO functional objects, so
 * one instance can be passed where an IOFunction or IOSupplier is wanted. apply, its
 * three-argument form and get call into the reader. Every composition and conversion method hands
 * off to the interface default, and each of its branches makes the same call whatever the kind.
 */
package com.mideto;

import java.nio.CharBuffer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.input.UncheckedBufferedReader;

/**
 * One class serves two functional interfaces and a three-argument read. kind, fixed at
 * construction, picks which reader call apply and get make.
 */
public final class BufferedReaderAdapter implements IOFunction, IOSupplier {
    /**
     * Shared by every call, so each read or skip moves the same position forward.
     */
    public final UncheckedBufferedReader reader;
    /**
     * For apply, 0 reads into a char array, 2 fills a CharBuffer and any other kind skips. For
     * get, 1 reads one char, 5 reads a line and any other kind reports ready().
     */
    public final int kind;

    @Override
    public IOConsumer andThen(Consumer consumer) {
        switch (kind) {
            case 0:
                return IOFunction.super.andThen(consumer);
        }
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public Object apply(Object v) {
        switch (kind) {
            case 0:
                // Returns the count read as a boxed Integer, or -1 at end of stream.
                return reader.read((char[]) v);

            case 2:
                return reader.read((CharBuffer) v);
        }
        // v must be a Long, since unboxing any other type throws ClassCastException; apply(10L)
        // returns the number of chars actually skipped, up to 10.
        return reader.skip((long) v);
    }

    @Override
    public Function asFunction() {
        switch (kind) {
            case 1:
                return IOFunction.super.asFunction();

            case 2:
                return IOFunction.super.asFunction();

            case 3:
                return IOFunction.super.asFunction();

            case 4:
                return IOFunction.super.asFunction();

            case 5:
                return IOFunction.super.asFunction();
        }
        return IOFunction.super.asFunction();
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
                return IOFunction.super.compose(function);
        }
        return IOFunction.super.compose(function);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                // Returns the char as an int, or -1 at end of stream.
                return reader.read();

            case 5:
                // Null at end of stream.
                return reader.readLine();
        }
        // Kinds other than 1 and 5 return, boxed, whether the reader is ready to be read.
        return reader.ready();
    }

    @Override
    public IOConsumer andThen(IOConsumer iOConsumer) {
        switch (kind) {
            case 0:
                return IOFunction.super.andThen(iOConsumer);
        }
        return IOFunction.super.andThen(iOConsumer);
    }

    /**
     * Ignores kind: reads up to v3 chars into v1 starting at index v2, and v2 and v3 must be
     * Integers. For example, apply(buf, 4, 8) fills at most buf[4] through buf[11].
     */
    public Object apply(Object v1, Object v2, Object v3) {
        return reader.read((char[]) v1, (int) v2, (int) v3);
    }

    @Override
    public IOFunction compose(IOFunction iOFunction) {
        switch (kind) {
            case 0:
                return IOFunction.super.compose(iOFunction);
        }
        return IOFunction.super.compose(iOFunction);
    }

    @Override
    public IOFunction andThen(Function function) {
        switch (kind) {
            case 0:
                return IOFunction.super.andThen(function);
        }
        return IOFunction.super.andThen(function);
    }

    @Override
    public IOSupplier compose(Supplier supplier) {
        switch (kind) {
            case 0:
                return IOFunction.super.compose(supplier);
        }
        return IOFunction.super.compose(supplier);
    }

    @Override
    public IOFunction andThen(IOFunction iOFunction) {
        switch (kind) {
            case 0:
                return IOFunction.super.andThen(iOFunction);
        }
        return IOFunction.super.andThen(iOFunction);
    }

    @Override
    public IOSupplier compose(IOSupplier iOSupplier) {
        switch (kind) {
            case 0:
                return IOFunction.super.compose(iOSupplier);
        }
        return IOFunction.super.compose(iOSupplier);
    }

    public BufferedReaderAdapter(UncheckedBufferedReader uncheckedBufferedReader, int i) {
        this.kind = i;
        this.reader = uncheckedBufferedReader;
    }
}
