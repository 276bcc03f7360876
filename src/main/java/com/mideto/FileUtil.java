/*
 * Static helpers: read a Color's component 3, copy a file's bytes to an OutputStream, walk one
 * level below a start path, and create one directory.
 */
package com.mideto;

import android.graphics.Color;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.Set;

public abstract class FileUtil {

    public static float getAlpha(final Color color) {
        return color.getComponent(3);
    }

    public static void copyToStream(final Path source, final OutputStream out) throws IOException {
        Files.copy(source, out);
    }

    public static void walkTree(final Path start, final Set<FileVisitOption> options, final FileVisitor<? super Path> visitor) throws IOException {
        // A depth of 1 visits the direct entries of start without descending into subdirectories.
        Files.walkFileTree(start, options, 1, visitor);
    }

    /**
     * Throws if dir already exists or its parent is missing.
     */
    public static void createDirectory(final Path dir, final FileAttribute<?>[] attributes) throws IOException {
        Files.createDirectory(dir, attributes);
    }
}
