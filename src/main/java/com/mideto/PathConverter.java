/*
 * Converts a Path by kind: 0 to a File, 1 to its string form, and any other kind through
 * Objects.toString.
 */
package com.mideto;

import java.nio.file.Path;
import java.util.Objects;
import java.util.function.Function;

public final class PathConverter implements Function {
    public final int kind;

    public PathConverter(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        Path path = (Path) obj;
        switch (this.kind) {
            case 0:
                return path.toFile();
            case 1:
                return path.toString();
            default:
                // Unlike kind 1, a null path gives the string "null" here instead of throwing.
                return Objects.toString(path);
        }
    }
}
