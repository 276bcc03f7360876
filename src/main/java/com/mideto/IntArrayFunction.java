package com.mideto;

import java.util.function.IntFunction;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.monitor.FileAlterationObserver;

/**
 * Passes the int to one of three library helpers chosen by kind. Any kind above 1 takes the
 * FileUtils route.
 */
public final class IntArrayFunction implements IntFunction {
    public final int kind;

    public IntArrayFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(int i) {
        switch (this.kind) {
            case 0:
                return CompositeFileComparator.b(i);
            case 1:
                return FileAlterationObserver.g(i);
            default:
                return FileUtils.s(i);
        }
    }
}
