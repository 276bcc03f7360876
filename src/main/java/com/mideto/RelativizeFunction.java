/*
 * Maps each Path to its form relative to the stored base: with base /a, the path /a/b/c gives b/c.
 */
package com.mideto;

import java.nio.file.Path;
import java.util.function.Function;

public final class RelativizeFunction implements Function {
    public final Path basePath;

    public RelativizeFunction(Path path) {
        this.basePath = path;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return this.basePath.relativize((Path) obj);
    }
}
