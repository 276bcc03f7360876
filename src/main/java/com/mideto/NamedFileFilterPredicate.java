package com.mideto;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

/**
 * Predicate over IOFileFilter elements, bound to a File and a name. Kind 0 serves the AND side
 * and other values the OR side; both test each element the same way.
 */
public final class NamedFileFilterPredicate implements Predicate {
    public final int kind;
    public final String name;
    public final File file;

    public NamedFileFilterPredicate(File file, int i, String str) {
        this.kind = i;
        this.file = file;
        this.name = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((IOFileFilter) obj).accept(this.file, this.name);
            default:
                return ((IOFileFilter) obj).accept(this.file, this.name);
        }
    }
}
