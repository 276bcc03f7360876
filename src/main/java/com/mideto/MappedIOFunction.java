/*
 * Pairs an IOFunction with a plain Function so that a single IOFunction runs both steps. Only
 * apply() looks at the pair. Every composition and conversion method defers to the IOFunction
 * interface defaults, which call back into apply(), so the order chosen by type carries into them.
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
 * This wraps an IOFunction and a mapper. type chooses the order apply() uses: 0 runs the mapper
 * first and any other value runs it last. The composition methods give the same result for every
 * type.
 */
public final class MappedIOFunction implements IOFunction {

    public final int type;

    public final IOFunction function;

    public final Function mapper;

    public MappedIOFunction(IOFunction function, Function mapper, int type) {
        this.type = type;
        this.function = function;
        this.mapper = mapper;
    }

    /**
     * Returns an IOConsumer that applies this function, then passes the result to the consumer.
     */
    @Override
    public final IOConsumer andThen(Consumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        // An IOException thrown by function passes straight through to the caller.
        switch (this.type) {
            case 0:
                // Example with mapper x -> x+1 and function x -> x*2: input 3 becomes 4, then 8.
                return this.function.apply(this.mapper.apply(obj));
            default:
                // With the same pair, input 3 becomes 6, then 7. If function throws, mapper never
                // runs.
                return this.mapper.apply(this.function.apply(obj));
        }
    }

    @Override
    public final Function asFunction() {
        // Both branches are identical, so asFunction does not depend on type; the interface
        // default wraps apply() as a plain Function.
        switch (this.type) {
            case 0:
                return IOFunction.super.asFunction();
            default:
                return IOFunction.super.asFunction();
        }
    }

    @Override
    public final IOFunction compose(Function before) {
        return IOFunction.super.compose(before);
    }

    @Override
    public final IOConsumer andThen(IOConsumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public final IOFunction compose(IOFunction before) {
        return IOFunction.super.compose(before);
    }

    @Override
    public final IOFunction andThen(Function after) {
        return IOFunction.super.andThen(after);
    }

    /**
     * Yields an IOSupplier that takes a value from the supplier and then applies this function to
     * it.
     */
    @Override
    public final IOSupplier compose(Supplier supplier) {
        return IOFunction.super.compose(supplier);
    }

    @Override
    public final IOFunction andThen(IOFunction after) {
        return IOFunction.super.andThen(after);
    }

    @Override
    public final IOSupplier compose(IOSupplier supplier) {
        return IOFunction.super.compose(supplier);
    }
}
