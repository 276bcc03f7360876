/*
 * Adds each accepted value to the target chosen by kind: a filter to an AND or OR file filter, an
 * observer to a file monitor, a suppressed IOException to an exception, or a Location to an
 * androidx consumer. An instance holds no state beyond the pair given at construction.
 */
package com.mideto;

import android.location.Location;

import java.io.IOException;
import java.util.function.Consumer;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * One Consumer class for six target types. The target is cast only inside accept, so a target of
 * the wrong type fails on first use, not at construction.
 */
public final class ConsumerAdapter implements Consumer {
    public final int kind;
    public final Object target;

    public ConsumerAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((AndFileFilter) this.target).addFileFilter((IOFileFilter) obj);
                return;
            case 1:
                ((FileAlterationMonitor) this.target).addObserver((FileAlterationObserver) obj);
                return;
            case 2:
                ((Exception) this.target).addSuppressed((IOException) obj);
                return;
            case 3:
                ((IOException) this.target).addSuppressed((IOException) obj);
                return;
            case 4:
                ((androidx.core.util.Consumer) this.target).accept((Location) obj);
                return;
            // Every kind not listed above, such as 5, 9 or -1, lands here.
            default:
                ((OrFileFilter) this.target).addFileFilter((IOFileFilter) obj);
                return;
        }
    }
}
