package com.mideto;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.io.file.PathFilter;
import org.apache.commons.io.file.PathUtils;

/**
 * Adapts a PathFilter to a java.util.function.Predicate over Path, using the same flag in every
 * test to decide whether the path's attributes are read.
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
        Path path = (Path) obj;
        return this.filter.accept(path, this.followLinks ? PathUtils.readBasicFileAttributesUnchecked(path) : null)
                == FileVisitResult.CONTINUE;
    }
}
