/*
 * Static pass-throughs to java.nio.file.Files: a Duration of -1 ms, a copy between paths with the
 * given options, and a depth-limited tree walk that feeds a commons-io AccumulatorPathVisitor.
 */
package com.mideto;

public abstract class FileOps
{
    public static java.time.Duration noTimeout() {
        return java.time.Duration.ofMillis(-1);
    }
    
    public static void copyFile(java.nio.file.Path sourcePath, java.nio.file.Path targetPath, java.nio.file.CopyOption[] options) throws java.io.IOException {
        java.nio.file.Files.copy(sourcePath, targetPath, options);
    }
    
    public static void walkTree(java.nio.file.Path start, java.util.HashSet<java.nio.file.FileVisitOption> options, int maxDepth, org.apache.commons.io.file.AccumulatorPathVisitor visitor) throws java.io.IOException {
        java.nio.file.Files.walkFileTree(start, options, maxDepth, visitor);
    }
}
