package com.mideto;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.g;

/**
 * This wraps an IOFunction and a mapper. type chooses the helper that apply() uses: 0 picks one
 * and any other value picks the other. The composition methods give the same result for every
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

    @Override
    public final IOConsumer andThen(Consumer consumer) {
        int i = this.type;
        return g.a(this, consumer);
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        // An IOException thrown inside the helper passes straight through to the caller.
        switch (this.type) {
            case 0:
                return g.o(this.function, this.mapper, obj);
            default:
                return g.k(this.function, this.mapper, obj);
        }
    }

    @Override
    public final Function asFunction() {
        switch (this.type) {
            case 0:
                return g.e(this);
            default:
                return g.e(this);
        }
    }

    @Override
    public final IOFunction compose(Function before) {
        int i = this.type;
        return g.f(this, before);
    }

    @Override
    public final IOConsumer andThen(IOConsumer consumer) {
        int i = this.type;
        return g.b(this, consumer);
    }

    @Override
    public final IOFunction compose(IOFunction before) {
        int i = this.type;
        return g.g(this, before);
    }

    @Override
    public final IOFunction andThen(Function after) {
        int i = this.type;
        return g.c(this, after);
    }

    @Override
    public final IOSupplier compose(Supplier supplier) {
        int i = this.type;
        return g.h(this, supplier);
    }

    /**
     * This is the IOFunction overload of andThen. It is separate from the Consumer and IOConsumer
     * overloads.
     */
    @Override
    public final IOFunction andThen_2(IOFunction after) {
        int i = this.type;
        return g.d(this, after);
    }

    @Override
    public final IOSupplier compose(IOSupplier supplier) {
        int i = this.type;
        return g.i(this, supplier);
    }
}
