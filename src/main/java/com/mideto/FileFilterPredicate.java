/*
 * Turns several Commons IO checks into one Predicate. mode chooses how target treats the tested
 * object: a BOM check, equality of observers or listeners, an IOFileFilter accept, or a wildcard
 * match.
 */
package com.mideto;

import java.io.File;
import java.nio.file.Path;
import java.util.function.Predicate;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.WildcardFilter;
import org.apache.commons.io.function.Uncheck;
import org.apache.commons.io.input.BOMInputStream;
import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;

public final class FileFilterPredicate implements Predicate {
    public final Object target;
    public final int mode;

    public FileFilterPredicate( final Object target, final int mode ) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean test(Object fileName) {
        switch( this.mode ){
            case 0:
                // Uncheck.test rethrows any IOException from hasBOM as an UncheckedIOException.
                return Uncheck.test( ((BOMInputStream) this.target)::hasBOM , (ByteOrderMark) fileName );
            case 1:
                return ((FileAlterationObserver) this.target).equals( (FileAlterationObserver) fileName );
            case 2:
                return ((FileAlterationListener) this.target).equals( (FileAlterationListener) fileName );
            case 3:
                return ((IOFileFilter) this.target).accept( (File) fileName );
            default:
                return FilenameUtils.wildcardMatch( PathUtils.getFileNameString( (Path) target ) , (String) fileName );
        }
    }
}
