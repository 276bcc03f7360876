/*
 * Gathers static one-line wrappers over Files and Paths. Each passes its arguments straight
 * through and lets any IOException propagate.
 */
package com.mideto;

import java.io.IOException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

public abstract class PathUtils2 {
    public static java.nio.file.Path joinPath( String[] more ) {
        // Resolves the parts against the current directory, so {"a", "b"} gives ./a/b and an empty
        // array gives just the dot.
        return Paths.get( ".", more );
    }

    public static void walkTree( Path path, FileVisitor<Path> fileVisitor ) throws IOException {
        // Uses the default walk: symbolic links are not followed and depth is unlimited.
        Files.walkFileTree( path, fileVisitor );
    }

    public static void setLastModified( Path file, FileTime time ) throws IOException {
        Files.setLastModifiedTime( file, time );
    }

    public static void setPosixPermissionsHash(Path path, HashSet<PosixFilePermission> posixFilePermissions) throws IOException {
        Files.setPosixFilePermissions(path, posixFilePermissions);
    }

    /**
     * On a file system without POSIX attributes this throws UnsupportedOperationException.
     */
    public static void setPosixPermissions( Path path, Set<PosixFilePermission> posixFilePermissionSet ) throws IOException {
        Files.setPosixFilePermissions( path, posixFilePermissionSet );
    }

    public static void createFileWithAttributes( Path path, FileAttribute<?>[] fileAttributes ) throws IOException {
        // Fails with FileAlreadyExistsException if the path already exists.
        Files.createFile( path, fileAttributes );
    }
}
