package com.mideto;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

/**
 * Binds a path and its attributes so IOFileFilter elements can be tested one by one. Kind 0 serves
 * the AND side and any other kind the OR side; both pass an element only on CONTINUE.
 */
public final class PathAttributeFilter implements Predicate {
    public final int kind;
    public final Path path;
    public final BasicFileAttributes attributes;

    public PathAttributeFilter(Path path, BasicFileAttributes basicFileAttributes, int i) {
        this.kind = i;
        this.path = path;
        this.attributes = basicFileAttributes;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((IOFileFilter) obj).accept(this.path, this.attributes) == FileVisitResult.CONTINUE;
            default:
                return ((IOFileFilter) obj).accept(this.path, this.attributes) == FileVisitResult.CONTINUE;
        }
    }
}
