/*
 * Tests stream elements against one bound File. Kinds 0 and 1 treat each element as an
 * IOFileFilter and ask whether it accepts the file. Any other kind treats the element as a
 * wildcard pattern and matches it against the file's name.
 */
package com.mideto;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.filefilter.WildcardFilter;

public final class FileMatchPredicate implements Predicate {
    public final int kind;
    public final File file;

    public FileMatchPredicate(File file, int i) {
        this.kind = i;
        this.file = file;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((IOFileFilter) obj).accept(this.file);
            case 1:
                return ((IOFileFilter) obj).accept(this.file);
            default:
                // Matches only the last name segment, case-sensitively, so report.txt matches
                // *.txt but not *.TXT.
                return FilenameUtils.wildcardMatch(this.file.getName(), (String) obj);
        }
    }
}
