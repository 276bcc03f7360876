/*
 * Chains two IO functions into one. apply runs them in the order chosen by type, and every other
 * override hands off to the IOFunction default, which wraps this object's apply. An IOException
 * from the first function ends the chain at once, so the second is never run on a failed input.
 */
package com.mideto;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

/**
 * This class combines two IOFunctions. type chooses the helper that apply() uses: 0 picks one and
 * any other value picks the other. The composition methods give the same result for every type.
 */
public final class ComposedIOFunction implements IOFunction {

    /**
     * Any value other than 0, negatives included, selects the second-then-first order.
     */
    public final int type;

    public final IOFunction first;

    public final IOFunction second;

    public ComposedIOFunction(IOFunction first, IOFunction second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final IOConsumer andThen(Consumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        // An IOException thrown inside the helper passes straight through to the caller.
        switch (this.type) {
            case 0:
                // Type 0 runs first and then second. With first as x+1 and second as x*2, apply(3)
                // gives 8 here and 7 in the default branch, which runs second before first.
                return this.second.apply(this.first.apply(obj));
            default:
                return this.first.apply(this.second.apply(obj));
        }
    }

    @Override
    public final Function asFunction() {
        switch (this.type) {
            case 0:
                // Both branches return the same library wrapper, and it still calls this apply, so
                // type changes the order inside the wrapped function but not the wrapper itself.
                return IOFunction.super.asFunction();
            default:
                return IOFunction.super.asFunction();
        }
    }

    @Override
    public final IOFunction compose(Function function) {
        return IOFunction.super.compose(function);
    }

    @Override
    public final IOConsumer andThen(IOConsumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public final IOFunction compose(IOFunction function) {
        return IOFunction.super.compose(function);
    }

    @Override
    public final IOFunction andThen(Function function) {
        return IOFunction.super.andThen(function);
    }

    @Override
    public final IOSupplier compose(Supplier supplier) {
        return IOFunction.super.compose(supplier);
    }

    /**
     * This is the IOFunction overload of andThen. It is separate from the Consumer and IOConsumer
     * overloads above.
     */
    @Override
    public final IOFunction andThen(IOFunction function) {
        // The returned function calls this apply and then function, so the type-based order is
        // kept inside the first step.
        return IOFunction.super.andThen(function);
    }

    @Override
    public final IOSupplier compose(IOSupplier supplier) {
        return IOFunction.super.compose(supplier);
    }
}
