package com.mideto;

import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.io.file.PathFilter;
import org.apache.commons.io.file.PathUtils;

/**
 * Adapts a PathFilter to a java.util.function.Predicate over Path, passing the same follow-links
 * flag to every test.
 */
public final class PathFilterPredicate implements Predicate {
    public final PathFilter filter;
    public final boolean followLinks;

    public PathFilterPredicate(PathFilter pathFilter, boolean z) {
        this.filter = pathFilter;
        this.followLinks = z;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return PathUtils.b(this.filter, this.followLinks, (Path) obj);
    }
}
