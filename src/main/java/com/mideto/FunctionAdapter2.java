/*
 * Adapter over two stored objects, first and second, that implements several commons-io functional
 * interfaces and a CriticalSection. The method called decides how the two are read. get runs one
 * filter or function chosen by kind, and each accept overload runs first and then second with the
 * same arguments. The apply overloads hand first and second to FunctionComposer or TriFunctions.
 * Only get and execute read kind, and calling a method whose casts do not match the stored objects
 * throws ClassCastException.
 */
package com.mideto;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.time.chrono.ChronoZonedDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.io.filefilter.EmptyFileFilter;
import org.apache.commons.io.filefilter.HiddenFileFilter;
import org.apache.commons.io.filefilter.SizeFileFilter;
import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOTriConsumer;
import org.apache.commons.io.function.IOTriFunction;

public final class FunctionAdapter2 implements IOSupplier, IOBiConsumer, IOTriConsumer, IOTriFunction, SynchronizationGuard.CriticalSection {
    public final Object first;
    public final Object second;
    public final int kind;

    public FunctionAdapter2(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() throws IOException {
        // There is no case 4: 4 and any kind other than 0, 1, 2, 3, 5 and 6 reach the
        // SizeFileFilter branch.
        switch (kind) {
            case 0:
                // Each filter's Path overload returns a FileVisitResult, which is passed back as
                // the result; the attributes are given as null.
                return ((AgeFileFilter) first).accept((Path) second, null);
            case 1:
                return ((EmptyFileFilter) first).accept((Path) second, null);
            case 2:
                return FileUtils.isFileNewer((File) first, (ChronoZonedDateTime) second);
            case 3:
                return ((HiddenFileFilter) first).accept((Path) second, null);
            case 5:
                // The supplier runs before the function, and an IOException from either escapes
                // get. Kind 6 differs only in taking an unchecked java.util Supplier.
                return ((IOFunction) first).apply(((IOSupplier) second).get());
            case 6:
                return ((IOFunction) first).apply(((Supplier) second).get());
            default:
                return ((SizeFileFilter) first).accept((Path) second, null);
        }
    }

    @Override
    public IOBiConsumer andThen(IOBiConsumer iOBiConsumer) {
        // There is only a default branch, so chaining uses the interface default for every kind.
        switch (kind) {

            default:
                return IOBiConsumer.super.andThen(iOBiConsumer);
        }
    }

    @Override
    public BiConsumer asBiConsumer() {

        return IOBiConsumer.super.asBiConsumer();
    }

    /**
     * If first throws, second is not called.
     */
    @Override
    public void accept(Object age, Object path) throws IOException {
        ((IOBiConsumer) first).accept(age, path);
        ((IOBiConsumer) second).accept(age, path);
    }

    @Override
    public Supplier asSupplier() {
        // Every branch returns the same wrapper of this.
        switch (kind) {
            case 0:
                return SupplierHelpers.toJavaSupplier(this);
            case 1:
                return SupplierHelpers.toJavaSupplier(this);
            case 2:
                return SupplierHelpers.toJavaSupplier(this);
            case 3:
                return SupplierHelpers.toJavaSupplier(this);
            case 5:
                return SupplierHelpers.toJavaSupplier(this);
            case 6:
                return SupplierHelpers.toJavaSupplier(this);
            default:
                return SupplierHelpers.toJavaSupplier(this);
        }
    }

    @Override
    public void accept(Object obj, Object obj2, Object obj3) throws IOException {
        ((IOTriConsumer) first).accept(
                obj, obj2, obj3);
        ((IOTriConsumer) second).accept(
                obj, obj2, obj3);

    }

    public IOQuadFunction andThenQuad(IOFunction iOFunction) {

        // this::apply resolves to the four-argument apply, so the result runs that and then
        // iOFunction.
        return FunctionComposer.andThen(this::apply, iOFunction);
    }

    public Object apply(Object obj, Object obj2, Object obj3, Object obj4) throws IOException {

        // first is used as the quad function and second as the function, whatever kind is.
        return FunctionComposer.apply((IOQuadFunction) first, (IOFunction) second, obj, obj2, obj3, obj4);
    }

    @Override
    public IOTriConsumer andThen(IOTriConsumer iOTriConsumer) {

        return IOTriConsumer.super.andThen(iOTriConsumer);
    }

    @Override
    public IOTriFunction andThen(IOFunction iOFunction) {

        return TriFunctions.andThen(this, iOFunction);
    }

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) throws IOException {

        return TriFunctions.applyThrows((IOTriFunction) first, (IOFunction) second, obj, obj2, obj3);

    }

    @Override
    public Object execute() {
        // Returns null for every kind.
        switch (kind) {
            case 11:
                // Uploader's event store is private, so the success is not recorded here.
                return null;
            default:
                HashMap map = (HashMap) (Map) second;
                // Uploader's metrics store is private, so the dropped events are not counted here.
                return null;
        }
    }
}
