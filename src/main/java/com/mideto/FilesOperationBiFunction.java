/*
 * Maps an int mode to one java.nio.file.Files call that takes a first and a second argument, so a
 * single class can stand in for many two-argument IO operations. apply casts each Object argument
 * to the type that call needs and returns the call's result as Object. asBiFunction and andThen
 * hand the instance to IoBiFunctions. The mode is fixed at construction, so each instance always
 * performs the same operation.
 */
package com.mideto;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.UserPrincipal;
import java.util.Set;
import java.util.function.BiFunction;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

/**
 * Two-argument IO operation; {@code mode} selects which {@link Files} call is made.
 */
public final class FilesOperationBiFunction implements IOBiFunction {
    /**
     * Values 0 to 23 each select their own case; every other value, negatives included, opens an
     * output stream.
     */
    public final int mode;

    public FilesOperationBiFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final IOBiFunction andThen(IOFunction function) {
        return IoBiFunctions.andThen(this, function);
    }

    @Override
    public final Object apply(Object first, Object second) throws IOException {
        // A mismatched argument type fails with ClassCastException at the cast, before any file
        // system access.
        switch (mode) {
            case 0:
                // Mode 0 ignores both arguments and always returns CONTINUE, the value a
                // FileVisitor callback returns to keep walking.
                return java.nio.file.FileVisitResult.CONTINUE;
            case 1:
                return Files.walkFileTree((Path) first, (FileVisitor) second);
            case 2:
                // In every case that casts to an array, the second argument must already be an
                // array of that element type, for example new FileAttribute[0] when no attributes
                // are wanted, because varargs packing does not happen through an Object parameter.
                return Files.createDirectories((Path) first, (FileAttribute[]) second);
            case 3:
                // Argument order follows Files: first is the new link, second the existing file.
                return Files.createLink((Path) first, (Path) second);
            case 4:
                // Returns the number of bytes copied as a boxed Long.
                return Files.copy((Path) first, (OutputStream) second);
            case 5:
                // Modes 5, 6, 8, 12, 13, 17, 18, 22 and the default return an open reader, stream,
                // channel or writer, which the caller must close to release the file handle.
                return Files.newBufferedReader((Path) first, (Charset) second);
            case 6:
                return Files.newDirectoryStream((Path) first, (DirectoryStream.Filter) second);
            case 7:
                // The POSIX modes 7 and 14 throw UnsupportedOperationException on file systems
                // without the POSIX attribute view.
                return Files.getPosixFilePermissions((Path) first, (LinkOption[]) second);
            case 8:
                // Here the second argument is a glob pattern such as "*.txt", matched against
                // entry names.
                return Files.newDirectoryStream((Path) first, (String) second);
            case 9:
                // Modes 9, 14 and 16 return the path they changed.
                return Files.setLastModifiedTime((Path) first, (FileTime) second);
            case 10:
                return Files.getOwner((Path) first, (LinkOption[]) second);
            case 11:
                return Files.readAllLines((Path) first, (Charset) second);
            case 12:
                return Files.lines((Path) first, (Charset) second);
            case 13:
                return Files.newByteChannel((Path) first, (OpenOption[]) second);
            case 14:
                return Files.setPosixFilePermissions((Path) first, (Set) second);
            case 15:
                return Files.createFile((Path) first, (FileAttribute[]) second);
            case 16:
                return Files.setOwner((Path) first, (UserPrincipal) second);
            case 17:
                return Files.newInputStream((Path) first, (OpenOption[]) second);
            case 18:
                return Files.walk((Path) first, (FileVisitOption[]) second);
            case 19:
                // Only mode 19 takes a String first argument, the name prefix; the directory is
                // made in the default temporary location.
                return Files.createTempDirectory((String) first, (FileAttribute[]) second);
            case 20:
                return Files.isSameFile((Path) first, (Path) second);
            case 21:
                return Files.getLastModifiedTime((Path) first, (LinkOption[]) second);
            case 22:
                return Files.newBufferedWriter((Path) first, (OpenOption[]) second);
            case 23:
                // Unlike mode 2, this fails if a parent is missing or the directory already
                // exists.
                return Files.createDirectory((Path) first, (FileAttribute[]) second);
            default:
                return Files.newOutputStream((Path) first, (OpenOption[]) second);
        }
    }

    @Override
    public final BiFunction asBiFunction() {
        // Every branch makes the same call, so the mode has no effect on the conversion.
        switch (mode) {
            case 0:
                return IoBiFunctions.asBiFunction(this);
            case 1:
                return IoBiFunctions.asBiFunction(this);
            case 2:
                return IoBiFunctions.asBiFunction(this);
            case 3:
                return IoBiFunctions.asBiFunction(this);
            case 4:
                return IoBiFunctions.asBiFunction(this);
            case 5:
                return IoBiFunctions.asBiFunction(this);
            case 6:
                return IoBiFunctions.asBiFunction(this);
            case 7:
                return IoBiFunctions.asBiFunction(this);
            case 8:
                return IoBiFunctions.asBiFunction(this);
            case 9:
                return IoBiFunctions.asBiFunction(this);
            case 10:
                return IoBiFunctions.asBiFunction(this);
            case 11:
                return IoBiFunctions.asBiFunction(this);
            case 12:
                return IoBiFunctions.asBiFunction(this);
            case 13:
                return IoBiFunctions.asBiFunction(this);
            case 14:
                return IoBiFunctions.asBiFunction(this);
            case 15:
                return IoBiFunctions.asBiFunction(this);
            case 16:
                return IoBiFunctions.asBiFunction(this);
            case 17:
                return IoBiFunctions.asBiFunction(this);
            case 18:
                return IoBiFunctions.asBiFunction(this);
            case 19:
                return IoBiFunctions.asBiFunction(this);
            case 20:
                return IoBiFunctions.asBiFunction(this);
            case 21:
                return IoBiFunctions.asBiFunction(this);
            case 22:
                return IoBiFunctions.asBiFunction(this);
            case 23:
                return IoBiFunctions.asBiFunction(this);
            default:
                return IoBiFunctions.asBiFunction(this);
        }
    }
}
