/*
 * Predicate whose kind picks the test. Kind 0 compares a FileSystemProvider's scheme with the
 * stored string, ignoring case. Any other kind runs the Path through the stored PathFilter with
 * PathUtils.filter and is true when the path is kept.
 */
package com.mideto;

import java.nio.file.Path;
import java.nio.file.spi.FileSystemProvider;
import java.util.function.Predicate;

import org.apache.commons.io.file.PathFilter;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.file.spi.FileSystemProviders;

public final class FilterPredicate2 implements Predicate {
    public final int kind;
    public final Object value;

    public FilterPredicate2(Object predicate, int i) {
        this.kind = i;
        this.value = predicate;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return ((FileSystemProvider) obj).getScheme().equalsIgnoreCase((String) value);
            default:
                return PathUtils.filter((PathFilter) value, (Path) obj).length > 0;
        }
    }
}
