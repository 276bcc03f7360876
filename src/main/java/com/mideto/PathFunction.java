/*
 * Adapts two Files calls to Commons IO functional types. The one-argument apply returns the
 * FileStore holding a Path, and a separate three-argument apply copies one Path to another. Every
 * other method only forwards to IOFunction's default composition. The three-argument apply is not
 * part of IOFunction, so it is reached only through a PathFunction reference.
 */
package com.mideto;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriFunction;

public final class PathFunction implements IOFunction {
    @Override
    public IOConsumer andThen(Consumer after) {
        return IOFunction.super.andThen(after);
    }

    @Override
    public Object apply(Object t) throws IOException {
        return Files.getFileStore( (Path) t );
    }

    @Override
    public Function asFunction() {
        return IOFunction.super.asFunction();
    }

    @Override
    public IOFunction compose(Function before) {
        return IOFunction.super.compose(before);
    }

    @Override
    public IOConsumer andThen(IOConsumer after) {
        return IOFunction.super.andThen(after);
    }

    public Object apply(Object u, Object v, Object w) throws IOException {
        // w must be a CopyOption array. Without REPLACE_EXISTING in it, the copy fails if the
        // target already exists. On success the target path is returned.
        return Files.copy( (Path) u, (Path) v, (CopyOption[]) w );
    }

    @Override
    public IOFunction compose(IOFunction before) {
        return IOFunction.super.compose(before);
    }

    @Override
    public IOFunction andThen(Function after) {
        return IOFunction.super.andThen(after);
    }

    @Override
    public IOSupplier compose(Supplier before) {
        return IOFunction.super.compose(before);
    }

    @Override
    public IOFunction andThen(IOFunction after) {
        return IOFunction.super.andThen(after);
    }

    @Override
    public IOSupplier compose(IOSupplier before) {
        return IOFunction.super.compose(before);
    }
}
