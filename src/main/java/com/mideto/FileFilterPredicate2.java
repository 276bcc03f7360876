/*
 * Predicate that ignores its argument and tests the stored path string against a commons-io
 * filter. kind picks the cast: 0 NameFileFilter, 1 PrefixFileFilter, 2 SuffixFileFilter, any other
 * WildcardFileFilter. A filter that does not match kind makes test throw ClassCastException.
 */
package com.mideto;

import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;

public final class FileFilterPredicate2 implements Predicate
{
    public final int kind;
    public final AbstractFileFilter filter;
    public final String path;

    public FileFilterPredicate2(AbstractFileFilter filter, String path, int kind) {
        this.kind = kind;
        this.filter = filter;
        this.path = path;
    }

    @Override
    public final boolean test(Object str) {
        // str is never read, so a given instance always gives the same answer; the directory
        // passed to accept is null.
        switch (kind) {
            case 0:
                return ((NameFileFilter) filter).accept(null, path);
            case 1:
                return ((PrefixFileFilter) filter).accept(null, path);
            case 2:
                return ((SuffixFileFilter) filter).accept(null, path);
            default:
                return ((WildcardFileFilter) filter).accept(null, path);
        }
    }
}
