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

/**
 * One instance serves as a one-argument FileStore lookup and as a three-argument copy.
 */
public final class PathFunction implements IOFunction, IOTriFunction {
    @Override
    public IOConsumer andThen(Consumer after) {
        return org.apache.commons.io.function.g.a(this, after);
    }

    @Override
    public Object apply(Object t) throws IOException {
        return Files.getFileStore( (Path) t );
    }

    @Override
    public Function asFunction() {
        return org.apache.commons.io.function.g.e(this);
    }

    @Override
    public IOFunction compose(Function before) {
        return org.apache.commons.io.function.g.f(this, before);
    }

    @Override
    public IOConsumer andThen(IOConsumer after) {
        return org.apache.commons.io.function.g.b(this, after);
    }

    @Override
    public Object apply(Object u, Object v, Object w) throws IOException {
        // Without REPLACE_EXISTING in w, an existing target throws FileAlreadyExistsException.
        // Returns the target path.
        return Files.copy( (Path) u, (Path) v, (CopyOption[]) w );
    }

    @Override
    public IOFunction compose(IOFunction before) {
        return org.apache.commons.io.function.g.g(this, before);
    }

    @Override
    public IOFunction andThen(Function after) {
        return org.apache.commons.io.function.g.c(this, after);
    }

    @Override
    public IOSupplier compose(Supplier before) {
        return org.apache.commons.io.function.g.h(this, before);
    }

    @Override
    public IOFunction andThenFunction(IOFunction after) {
        return org.apache.commons.io.function.g.d(this, after);
    }

    @Override
    public IOSupplier compose(IOSupplier before) {
        return org.apache.commons.io.function.g.i(this, before);
    }

    @Override
    public IOTriFunction andThen(IOFunction after) {
        // The three-argument copy is composed through TriFunctions, while the other helpers
        // delegate to the library.
        return TriFunctions.andThenTriple(this, after);
    }
}
