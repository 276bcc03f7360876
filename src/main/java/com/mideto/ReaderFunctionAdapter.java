/*
 * Adapts one UncheckedFilterReader to the commons-io IOSupplier and IOFunction interfaces, with
 * the kind field, fixed at construction, choosing which reader call runs. get either reads one
 * character or reports readiness, while the one-argument apply skips or reads into a buffer. The
 * three-argument apply reads into an array range. Every composition method ignores kind and hands
 * off to the IOFunction defaults, and asSupplier goes through SupplierHelpers. Reader failures
 * surface as UncheckedIOException rather than a checked IOException.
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
import org.apache.commons.io.input.UncheckedFilterReader;

public final class ReaderFunctionAdapter
    implements IOSupplier, IOFunction
{
    /**
     * Only 0 changes get, and only 2 and 3 change the one-argument apply. Any other value,
     * including 0, skips in apply, and any non-zero value calls ready in get.
     */
    public final int kind;
    public final UncheckedFilterReader reader;

    public ReaderFunctionAdapter(final UncheckedFilterReader reader, final int kind)
    {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public IOConsumer andThen(final Consumer consumer) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                return IOFunction.super.andThen(consumer);
        }
    }

    @Override
    public Object apply(Object input)
    {
        // The input's runtime type must fit the kind: a Long for skip, a CharBuffer for kind 2 and
        // a char[] for kind 3. A mismatch throws ClassCastException, and a null Long throws
        // NullPointerException on unboxing. Results come back boxed, such as the skipped count as
        // a Long.
        switch (kind) {
            case 1:
            default:
                return reader.skip((Long) input);
            case 2:
                return reader.read((CharBuffer)input);
            case 3:
                return reader.read((char[]) input);
        }
    }

    @Override
    public Function asFunction() {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                return IOFunction.super.asFunction();
        }
    }

    @Override
    public Supplier asSupplier() {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                // Unlike the other conversions, this one goes through
                // SupplierHelpers.toJavaSupplier rather than an interface default.
                return SupplierHelpers.toJavaSupplier(this);
        }
    }

    @Override
    public IOFunction compose(final Function function) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                return IOFunction.super.compose(function);
        }
    }

    @Override
    public Object get()
    {
        // Only kind 0 calls UncheckedFilterReader.read; every other kind, including 1 to 3, calls
        // UncheckedFilterReader.ready.
        switch (kind) {
            case 0:
                return reader.read();
            default:
                return reader.ready();
        }
    }

    @Override
    public IOConsumer andThen(final IOConsumer consumer) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                return IOFunction.super.andThen(consumer);
        }
    }

    public Object apply(Object chars, Object offset, Object length)
    {
        // Every kind makes the same call: it reads up to length chars into chars from offset and
        // returns the count, or -1 at end of stream, as an Integer.
        switch (kind) {
            case 1:
            case 2:
            default:
                return reader.read((char[]) chars, (Integer) offset, (Integer) length);
            case 3:
                return reader.read((char[]) chars, (Integer) offset, (Integer) length);
        }
    }

    @Override
    public IOFunction compose(final IOFunction function) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                return IOFunction.super.compose(function);
        }
    }

    @Override
    public IOFunction andThen(final Function function) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                return IOFunction.super.andThen(function);
        }
    }

    @Override
    public IOSupplier compose(final Supplier supplier) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                // The returned supplier gets a value from supplier and passes it to this adapter's
                // apply, so that value's type must fit the kind.
                return IOFunction.super.compose(supplier);
        }
    }

    @Override
    public IOFunction andThen(final IOFunction function) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                return IOFunction.super.andThen(function);
        }
    }

    @Override
    public IOSupplier compose(final IOSupplier supplier) {
        switch (kind) {
            case 1:
            case 2:
            case 3:
            default:
                return IOFunction.super.compose(supplier);
        }
    }
}
