/*
 * Static pass-throughs to java.nio.file.Files for writing bytes and for walking a directory tree.
 */
package com.mideto;

import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.util.Set;

/** @noinspection unused*/
abstract public class FileUtils2 {
    /**
     * With an empty options array, Files.write creates the file or truncates an existing one.
     */
    public static void writeBytes(Path p, byte[] t, OpenOption[] o) throws IOException {
        Files.write(p, t, o);
    }

    /**
     * maxDepth 0 visits only dir itself.
     */
    public static void walkTree(Path dir, Set<FileVisitOption> options,  int maxDepth, FileVisitor<? super Path> visitor) throws IOException {
        Files.walkFileTree(dir, options, maxDepth, visitor);
    }


}
