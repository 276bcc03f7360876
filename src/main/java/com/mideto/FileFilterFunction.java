package com.mideto;

import java.io.File;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

/**
 * IOFunction on a File that applies two stored filters. Kind 0 uses one FileUtils routine and any
 * other value uses a second. All composition methods below ignore kind.
 */
public final class FileFilterFunction implements IOFunction {
    public final int kind;
    public final IOFileFilter firstFilter;
    public final IOFileFilter secondFilter;

    public FileFilterFunction(IOFileFilter iOFileFilter, IOFileFilter iOFileFilter2, int i) {
        this.kind = i;
        this.firstFilter = iOFileFilter;
        this.secondFilter = iOFileFilter2;
    }

    /**
     * The returned IOConsumer applies this function to its input, then hands the result to the
     * given Consumer.
     */
    @Override
    public final IOConsumer andThen(Consumer consumer) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.g.a(this, consumer);
            default:
                return org.apache.commons.io.function.g.a(this, consumer);
        }
    }

    /**
     * Chains another IOFunction after this one. An IOException from either stage reaches the
     * caller.
     */
    @Override
    public final IOFunction andThen(IOFunction iOFunction) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.g.d(this, iOFunction);
            default:
                return org.apache.commons.io.function.g.d(this, iOFunction);
        }
    }

    /**
     * Same chaining with a plain Function, which cannot itself throw IOException.
     */
    @Override
    public final IOFunction andThen(Function function) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.g.c(this, function);
            default:
                return org.apache.commons.io.function.g.c(this, function);
        }
    }

    /**
     * IOException-aware counterpart of the Consumer variant above.
     */
    @Override
    public final IOConsumer andThen(IOConsumer iOConsumer) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.g.b(this, iOConsumer);
            default:
                return org.apache.commons.io.function.g.b(this, iOConsumer);
        }
    }

    /**
     * Exposes this object as java.util.function.Function, which cannot declare the checked
     * IOException.
     */
    @Override
    public final Function asFunction() {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.g.e(this);
            default:
                return org.apache.commons.io.function.g.e(this);
        }
    }

    /**
     * obj must be a File. The filters are passed in stored order, so swapping the constructor
     * arguments changes the call.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return FileUtils.d(this.firstFilter, this.secondFilter, (File) obj);
            default:
                return FileUtils.l(this.firstFilter, this.secondFilter, (File) obj);
        }
    }

    /**
     * Every compose variant runs its source first and passes that value into apply(), so the
     * source must yield a File.
     */
    @Override
    public final IOSupplier compose(Supplier supplier) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.g.h(this, supplier);
            default:
                return org.apache.commons.io.function.g.h(this, supplier);
        }
    }

    @Override
    public final IOSupplier compose(IOSupplier iOSupplier) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.g.i(this, iOSupplier);
            default:
                return org.apache.commons.io.function.g.i(this, iOSupplier);
        }
    }

    @Override
    public final IOFunction compose(IOFunction iOFunction) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.g.g(this, iOFunction);
            default:
                return org.apache.commons.io.function.g.g(this, iOFunction);
        }
    }

    @Override
    public final IOFunction compose(Function function) {
        switch (this.kind) {
            case 0:
                return org.apache.commons.io.function.g.f(this, function);
            default:
                return org.apache.commons.io.function.g.f(this, function);
        }
    }
}
