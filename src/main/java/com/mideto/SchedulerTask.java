/*
 * Carries three arguments for one of two calls, chosen by which entry point runs. execute treats
 * them as a scheduler, a transport context and an event, schedules the event and returns null. get
 * treats them as a file filter, a path and its attributes, and returns the filter's result.
 * Calling the entry point that doesn't fit the stored objects throws ClassCastException at the
 * first cast.
 */
package com.mideto;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.Supplier;

import org.apache.commons.io.filefilter.PathVisitorFileFilter;
import org.apache.commons.io.function.IOSupplier;

public final class SchedulerTask implements SynchronizationGuard.CriticalSection, IOSupplier {

    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;

    public SchedulerTask(Object obj, Object obj2, Object obj3) {
        this.receiver = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public Object execute() {
        DefaultScheduler defaultScheduler = (DefaultScheduler) this.receiver;
        TransportContext transportContext = (TransportContext) this.firstArg;
        EventInternal eventInternal = (EventInternal) this.secondArg;
        // The empty callback discards whatever outcome schedule passes to it.
        defaultScheduler.schedule(transportContext, eventInternal, e -> { });
        return null;
    }

    /**
     * The view calls get and would wrap an IOException in UncheckedIOException, though get here
     * declares none.
     */
    @Override
    public Supplier asSupplier() {
        return IOSupplier.super.asSupplier();
    }

    @Override
    public Object get() {
        PathVisitorFileFilter pathVisitorFileFilter = (PathVisitorFileFilter) this.receiver;
        Path path = (Path) this.firstArg;
        BasicFileAttributes basicFileAttributes = (BasicFileAttributes) this.secondArg;
        return pathVisitorFileFilter.accept(path, basicFileAttributes);
    }
}
