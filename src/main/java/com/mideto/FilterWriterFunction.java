/*
 * Exposes an UncheckedFilterWriter as an IOFunction that appends one value and as an IOTriConsumer
 * that writes a slice, and the mode set at construction picks the argument types for both. One
 * mode drives both paths, so mode 2 selects the String slice in accept but the Character branch in
 * apply, while mode 0 selects CharSequence in apply but the char array slice in accept. The
 * andThen and compose overloads only pass through to the interface defaults.
 */
package com.mideto;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;
import org.apache.commons.io.output.UncheckedFilterWriter;

public final class FilterWriterFunction
implements
IOFunction,
IOTriConsumer
{
    public final int mode;
    public final UncheckedFilterWriter writer;

    public FilterWriterFunction(UncheckedFilterWriter writer, int mode) {
        this.mode = mode;
        this.writer = writer;
    }

    @Override
    public void accept(Object obj, Object obj2, Object obj3) {
        // The last two arguments are an offset and a count, so write("hello", 1, 3) emits "ell".
        switch (mode) {
            case 2:
                String charSequence = (String)obj;
                int n = (Integer)obj2;
                int n2 = (Integer)obj3;
                writer.write(charSequence, n, n2);
                return;
            default:
                char[] cArray = (char[])obj;
                int n3 = (Integer)obj2;
                int n4 = (Integer)obj3;
                writer.write(cArray, n3, n4);
                return;
        }
    }

    @Override
    public IOConsumer andThen(Consumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public Object apply(Object obj) {
        // Both branches return what append returns, which for a Writer is the writer itself, so
        // calls can be chained.
        switch (mode) {
            case 0:
                CharSequence charSequence = (CharSequence)obj;
                return writer.append(charSequence);
            default:
                // A null argument fails on unboxing with a NullPointerException.
                char c = ((Character)obj).charValue();
                return writer.append(c);
        }
    }

    @Override
    public Function asFunction() {
        switch (mode) {
            case 0:
                return IOFunction.super.asFunction();
            default:
                return IOFunction.super.asFunction();
        }
    }

    @Override
    public IOFunction compose(Function function) {
        return IOFunction.super.compose(function);
    }

    @Override
    public IOConsumer andThen(IOConsumer iOConsumer) {
        return IOFunction.super.andThen(iOConsumer);
    }

    /**
     * Unlike the slice in accept, the last two arguments here are start and end indices, so
     * append("hello", 1, 3) emits "el"; this overload ignores the mode.
     */
    public Object apply(Object obj, Object obj2, Object obj3) {
        CharSequence charSequence = (CharSequence)obj;
        int n = (Integer)obj2;
        int n2 = (Integer)obj3;
        return writer.append(charSequence, n, n2);
    }

    @Override
    public IOFunction compose(IOFunction iOFunction) {
        return IOFunction.super.compose(iOFunction);
    }

    @Override
    public IOFunction andThen(Function function) {
        return IOFunction.super.andThen(function);
    }

    @Override
    public IOSupplier compose(Supplier supplier) {
        return IOFunction.super.compose(supplier);
    }

    @Override
    public IOFunction andThen(IOFunction iOFunction) {
        return IOFunction.super.andThen(iOFunction);
    }

    @Override
    public IOSupplier compose(IOSupplier iOSupplier) {
        return IOFunction.super.compose(iOSupplier);
    }

    @Override
    public IOTriConsumer andThen(IOTriConsumer iOTriConsumer) {
        return IOTriConsumer.super.andThen(iOTriConsumer);
    }
}
