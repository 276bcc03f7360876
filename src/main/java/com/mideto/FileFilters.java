/*
 * Static helpers over Commons IO file filters. Two of them bridge between the boolean File check
 * and the Path check that returns a FileVisitResult, and three build and, or and not combinations
 * of two or one filters.
 */
package com.mideto;

import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.NotFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public abstract class FileFilters {
    /**
     * Calls the Path form with null attributes and treats any result other than TERMINATE as
     * accepted.
     */
    public static boolean accepts(IOFileFilter iOFileFilter, Path path) {
        return iOFileFilter.accept(path, (BasicFileAttributes) null) != FileVisitResult.TERMINATE;
    }

    /**
     * A null path gives TERMINATE without calling the filter, and the attributes argument is never
     * read.
     */
    public static FileVisitResult toVisitResult(IOFileFilter iOFileFilter, Path path, BasicFileAttributes basicFileAttributes) {
        return path != null && iOFileFilter.accept(path.toFile()) ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }

    public static IOFileFilter andFilter(IOFileFilter iOFileFilter, IOFileFilter iOFileFilter2) {
        return new AndFileFilter(iOFileFilter, iOFileFilter2);
    }

    public static IOFileFilter orFilter(IOFileFilter iOFileFilter, IOFileFilter iOFileFilter2) {
        return new OrFileFilter(iOFileFilter, iOFileFilter2);
    }

    public static IOFileFilter notFilter(IOFileFilter iOFileFilter) {
        return new NotFileFilter(iOFileFilter);
    }
}
