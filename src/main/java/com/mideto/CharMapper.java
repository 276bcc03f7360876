package com.mideto;

import java.util.function.IntUnaryOperator;

import org.apache.commons.io.FileSystem;

/**
 * Applies the FileSystem helper to each int with the stored replacement character.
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
        return FileSystem.a(this.fileSystem, this.replacement, i);
    }
}
