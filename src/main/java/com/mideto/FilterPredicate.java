/*
 * Tests an int code point. Type 0 checks membership in the stored Set, and any other type searches
 * the FileSystem's illegal file-name code points.
 */
package com.mideto;

import java.util.Arrays;
import java.util.Set;
import java.util.function.IntPredicate;

import org.apache.commons.io.FileSystem;
import org.apache.commons.io.input.CharacterSetFilterReader;

public final class FilterPredicate implements IntPredicate {

    public final int type;

    public final Object target;

    public FilterPredicate(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean test(int i) {
        switch (this.type) {
            case 0:
                // i is boxed to Integer, so only a Set holding Integer values can match.
                return ((Set) this.target).contains(i);
            default:
                // Binary search relies on the array being sorted; a non-negative index means the
                // code point was found.
                return Arrays.binarySearch(((FileSystem) this.target).getIllegalFileNameCodePoints(), i) >= 0;
        }
    }
}
