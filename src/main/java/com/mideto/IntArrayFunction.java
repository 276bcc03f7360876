package com.mideto;

import java.util.function.IntFunction;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.monitor.FileEntry;

/**
 * Makes an array of length i; kind picks the element type: 0 Comparator, 1 FileEntry. Any other
 * kind makes a String array.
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
                return new java.util.Comparator[i];
            case 1:
                return new FileEntry[i];
            default:
                return new String[i];
        }
    }
}
