/*
 * Chooses its test by kind. Kind 0 checks that an Integer is nonzero, kind 1 checks that a Writer
 * is non-null, and other kinds ask whether a DeleteOption overrides read-only.
 */
package com.mideto;

import java.io.Writer;
import java.util.function.Predicate;

import org.apache.commons.io.comparator.CompositeFileComparator;
import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.file.StandardDeleteOption;

public final class MultiPredicate implements Predicate {
    public final int kind;

    public MultiPredicate(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // Unboxing a null Integer here throws NullPointerException rather than returning
                // false.
                return ((Integer) obj) != 0;
            case 1:
                return ((Writer) obj) != null;
            case 2:
                // The single option is wrapped in a one-element array, because overrideReadOnly
                // scans an array for OVERRIDE_READ_ONLY.
                return StandardDeleteOption.overrideReadOnly(new DeleteOption[] {(DeleteOption) obj});
            default:
                return StandardDeleteOption.overrideReadOnly(new DeleteOption[] {(DeleteOption) obj});
        }
    }
}
