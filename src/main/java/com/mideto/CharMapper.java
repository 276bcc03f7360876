package com.mideto;

import java.util.Arrays;
import java.util.function.IntUnaryOperator;

import org.apache.commons.io.FileSystem;

/**
 * Replaces each int the FileSystem forbids in file names with the stored replacement character.
 */
public final class CharMapper implements IntUnaryOperator {

    public final FileSystem fileSystem;

    public final char replacement;

    public CharMapper(FileSystem fileSystem, char replacement) {
        this.fileSystem = fileSystem;
        this.replacement = replacement;
    }

    @Override
    public final int applyAsInt(int i) {
        return Arrays.binarySearch(this.fileSystem.getIllegalFileNameCodePoints(), i) >= 0 ? this.replacement : i;
    }
}
