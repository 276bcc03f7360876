/*
 * Converts one object according to kind. Kind 0 gives the length of a ByteOrderMark. Kind 1
 * null-checks and returns an IOFileFilter. Kind 2 gives a lower-cased, trimmed String. Kind 3
 * gives a String with a leading dot. Any other kind gives a ClassNameMatcher for a Class.
 */
package com.mideto;

import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.FileSystemUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.serialization.ClassNameMatcher;

public final class ConversionFunction implements Function {
    // Selects which of the bundled conversions runs
    public final int kind;

    public ConversionFunction(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ((ByteOrderMark) obj).length();
            case 1:
                IOFileFilter fileFilter = (IOFileFilter) obj;
                // A null filter throws NullPointerException; otherwise the same filter comes back.
                Objects.requireNonNull(fileFilter);
                return fileFilter;
            case 2:
                return ((String) obj).toLowerCase().trim();
            case 3:
                // "txt" becomes ".txt"; a null argument gives ".null".
                return "." + (String) obj;
            case 4:
                // getName() runs once, when the matcher is built, so the matcher compares later
                // names with that one stored string.
                return (ClassNameMatcher) ((Class) obj).getName()::equals;
            default:
                return (ClassNameMatcher) ((Class) obj).getName()::equals;
        }
    }
}
