package com.mideto;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;
import java.util.function.Function;

import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

/**
 * The two stored values are cast according to kind. They are Files for kind 0, and an observer
 * plus an entry for any other kind, where only the entry is read.
 */
public final class FileComparisonFunction implements Function {
    public final int kind;
    public final Serializable first;
    public final Serializable second;

    public FileComparisonFunction(Serializable serializable, Serializable serializable2, int i) {
        this.kind = i;
        this.first = serializable;
        this.second = serializable2;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // For kind 0 obj is a Comparator. For any other kind it is a File.
                return ((Comparator) obj).compare((File) this.first, (File) this.second);
            default:
                // As the observer's createFileEntry, but without its child listing, which is private.
                FileEntry entry = ((FileEntry) this.second).newChildInstance((File) obj);
                entry.refresh((File) obj);
                return entry;
        }
    }
}
