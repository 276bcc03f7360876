/*
 * Builds paths from name parts; parentPath(["a","b"]) gives "../a/b" on a Unix file system.
 */
package com.mideto;

import java.nio.file.Path;
import java.nio.file.Paths;

public abstract class PathHelper {

    public static Path parentPath(String[] more) {
        return Paths.get("..", more);
    }

    public static Path currentPath(String[] more) {
        return Paths.get("", more);
    }
}
