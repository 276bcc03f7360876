package com.mideto;

import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

/**
 * IOFunction that captures a path with its link and delete options, and applies them together with
 * the PosixFileAttributes it receives.
 */
public final class PathAttributesFunction implements IOFunction {
    public final DeleteOption[] deleteOptions;
    public final LinkOption[] linkOptions;
    public final Path path;

    /**
     * The constructor takes path, link options, delete options; apply passes them as link options,
     * delete options, path.
     */
    public PathAttributesFunction(Path path, LinkOption[] linkOptions, DeleteOption[] deleteOptions) {
        this.linkOptions = linkOptions;
        this.deleteOptions = deleteOptions;
        this.path = path;
    }

    /**
     * Each andThen and compose overload, split by Consumer, Function, Supplier or their IO forms,
     * delegates to its own helper.
     */
    @Override // org.apache.commons.io.function.IOFunction
    public final IOConsumer andThen(Consumer consumer) {
        return org.apache.commons.io.function.g.a(this, consumer);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final Object apply(Object obj) {
        LinkOption[] linkOptions = this.linkOptions;
        DeleteOption[] deleteOptions = this.deleteOptions;
        Path path = this.path;
        // The argument must be PosixFileAttributes; any other attributes object throws
        // ClassCastException.
        return PathUtils.c(linkOptions, deleteOptions, path, (PosixFileAttributes) obj);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final Function asFunction() {
        return org.apache.commons.io.function.g.e(this);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOFunction compose(Function function) {
        return org.apache.commons.io.function.g.f(this, function);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOConsumer andThen(IOConsumer consumer) {
        return org.apache.commons.io.function.g.b(this, consumer);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOFunction compose(IOFunction function) {
        return org.apache.commons.io.function.g.g(this, function);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOFunction andThen(Function function) {
        return org.apache.commons.io.function.g.c(this, function);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOSupplier compose(IOSupplier supplier) {
        return org.apache.commons.io.function.g.i(this, supplier);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOFunction andThen(IOFunction function) {
        return org.apache.commons.io.function.g.d(this, function);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOSupplier compose(Supplier supplier) {
        return org.apache.commons.io.function.g.h(this, supplier);
    }
}
