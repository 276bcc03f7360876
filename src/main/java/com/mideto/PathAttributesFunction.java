/*
 * Stores a path with its link and delete options. On apply, it deletes the file tree rooted at
 * that path and returns the visitor's path counters. The other overrides pass straight to
 * IOFunction's defaults, so a composed function still runs the delete inside its call.
 */
package com.mideto;

import java.io.IOException;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFileAttributes;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.file.Counters;
import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.DeletingPathVisitor;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

/**
 * IOFunction that captures a path with its link and delete options, and deletes the tree under the
 * path with them whatever attributes it receives.
 */
public final class PathAttributesFunction implements IOFunction {
    /**
     * Passed to DeletingPathVisitor; they set, for example, whether read-only files are
     * overridden.
     */
    public final DeleteOption[] deleteOptions;
    /**
     * Decide whether symbolic links are followed while the tree is visited.
     */
    public final LinkOption[] linkOptions;
    public final Path path;

    public PathAttributesFunction(Path path, LinkOption[] linkOptions, DeleteOption[] deleteOptions) {
        this.linkOptions = linkOptions;
        this.deleteOptions = deleteOptions;
        this.path = path;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOConsumer andThen(Consumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    /**
     * Each call makes new long counters, so two applies do not add up. An IOException from the
     * walk or a delete reaches the caller.
     */
    @Override // org.apache.commons.io.function.IOFunction
    public final Object apply(Object obj) throws IOException {
        // The argument is not used; only the stored options and path reach the deleting visitor,
        // whose counters are returned.
        return PathUtils.visitFileTree(new DeletingPathVisitor(Counters.longPathCounters(), linkOptions, deleteOptions), path).getPathCounters();
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final Function asFunction() {
        return IOFunction.super.asFunction();
    }

    /**
     * The given function runs first and its result is passed here, where it is ignored.
     */
    @Override // org.apache.commons.io.function.IOFunction
    public final IOFunction compose(Function function) {
        return IOFunction.super.compose(function);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOConsumer andThen(IOConsumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOFunction compose(IOFunction function) {
        return IOFunction.super.compose(function);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOFunction andThen(Function function) {
        return IOFunction.super.andThen(function);
    }

    /**
     * The returned IOSupplier gets a value from the given supplier, then deletes the tree; the
     * supplied value is dropped.
     */
    @Override // org.apache.commons.io.function.IOFunction
    public final IOSupplier compose(IOSupplier supplier) {
        return IOFunction.super.compose(supplier);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOFunction andThen(IOFunction function) {
        return IOFunction.super.andThen(function);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final IOSupplier compose(Supplier supplier) {
        return IOFunction.super.compose(supplier);
    }
}
