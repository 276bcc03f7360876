/*
 * Adapts Commons IO directory listing to an IOFunction that takes a directory File and returns the
 * matching entries as a Collection. Kind 0 uses FileUtils.listFiles and returns files only. Any
 * other kind uses listFilesAndDirs, which also returns directories. The first filter tests files
 * and the second decides which subdirectories the walk enters. The composition methods call the
 * IOFunction default in both branches, so kind changes only what apply does.
 */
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

public final class FileFilterFunction implements IOFunction {
    public final int kind;
    /**
     * Tested against each file found during the walk.
     */
    public final IOFileFilter firstFilter;
    /**
     * Decides which subdirectories are descended into; per FileUtils, a null here keeps the search
     * to the top directory.
     */
    public final IOFileFilter secondFilter;

    public FileFilterFunction(IOFileFilter iOFileFilter, IOFileFilter iOFileFilter2, int i) {
        this.kind = i;
        this.firstFilter = iOFileFilter;
        this.secondFilter = iOFileFilter2;
    }

    /**
     * Both branches here and in the other composition overrides call the interface default, so the
     * chained consumer or function receives apply's result whatever the kind.
     */
    @Override
    public final IOConsumer andThen(Consumer consumer) {
        switch (this.kind) {
            case 0:
                return IOFunction.super.andThen(consumer);
            default:
                return IOFunction.super.andThen(consumer);
        }
    }

    @Override
    public final IOFunction andThen(IOFunction iOFunction) {
        switch (this.kind) {
            case 0:
                return IOFunction.super.andThen(iOFunction);
            default:
                return IOFunction.super.andThen(iOFunction);
        }
    }

    @Override
    public final IOFunction andThen(Function function) {
        switch (this.kind) {
            case 0:
                return IOFunction.super.andThen(function);
            default:
                return IOFunction.super.andThen(function);
        }
    }

    @Override
    public final IOConsumer andThen(IOConsumer iOConsumer) {
        switch (this.kind) {
            case 0:
                return IOFunction.super.andThen(iOConsumer);
            default:
                return IOFunction.super.andThen(iOConsumer);
        }
    }

    @Override
    public final Function asFunction() {
        switch (this.kind) {
            case 0:
                return IOFunction.super.asFunction();
            default:
                return IOFunction.super.asFunction();
        }
    }

    /**
     * The argument is cast to File, so any other type throws ClassCastException before any listing
     * starts.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Yields a Collection of files accepted by the first filter, with no directories
                // in it.
                return FileUtils.listFiles((File) obj, this.firstFilter, this.secondFilter);
            default:
                // Also includes directories: the starting directory and each subdirectory the
                // second filter accepts, alongside the matching files.
                return FileUtils.listFilesAndDirs((File) obj, this.firstFilter, this.secondFilter);
        }
    }

    /**
     * The compose overloads run the given supplier or function first and feed its result into
     * apply.
     */
    @Override
    public final IOSupplier compose(Supplier supplier) {
        switch (this.kind) {
            case 0:
                return IOFunction.super.compose(supplier);
            default:
                return IOFunction.super.compose(supplier);
        }
    }

    @Override
    public final IOSupplier compose(IOSupplier iOSupplier) {
        switch (this.kind) {
            case 0:
                return IOFunction.super.compose(iOSupplier);
            default:
                return IOFunction.super.compose(iOSupplier);
        }
    }

    @Override
    public final IOFunction compose(IOFunction iOFunction) {
        switch (this.kind) {
            case 0:
                return IOFunction.super.compose(iOFunction);
            default:
                return IOFunction.super.compose(iOFunction);
        }
    }

    @Override
    public final IOFunction compose(Function function) {
        switch (this.kind) {
            case 0:
                return IOFunction.super.compose(function);
            default:
                return IOFunction.super.compose(function);
        }
    }
}
