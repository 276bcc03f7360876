/*
 * Reads one fact about a file through NIO and Commons IO PathUtils, chosen by kind when get is
 * called. Kind 0 opens an InputStream, kinds 1 and 2 give the size as Long or BigInteger, and
 * kinds 3 and 4 give a directory's total size as Long or BigInteger.
 */
package com.mideto;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileStatSupplier implements IOSupplier {
    public final int kind;
    public final File file;

    public FileStatSupplier(File file, int i) {
        this.kind = i;
        this.file = file;
    }

    /**
     * Every branch wraps this supplier the same way, so kind only changes what get returns.
     */
    @Override // org.apache.commons.io.function.IOSupplier
    public final Supplier asSupplier() {
        switch (this.kind) {
            case 0:
                return SupplierHelpers.toJavaSupplier(this);
            case 1:
                return SupplierHelpers.toJavaSupplier(this);
            case 2:
                return SupplierHelpers.toJavaSupplier(this);
            case 3:
                return SupplierHelpers.toJavaSupplier(this);
            default:
                return SupplierHelpers.toJavaSupplier(this);
        }
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() throws IOException {
        switch (this.kind) {
            case 0:
                // Opens a new stream on each call, and the caller owns it and must close it.
                return Files.newInputStream(this.file.toPath());
            case 1:
                return PathUtils.sizeOf(this.file.toPath());
            case 2:
                return PathUtils.sizeOfAsBigInteger(this.file.toPath());
            case 3:
                // Totals the sizes of the files beneath the directory; the BigInteger variant
                // below avoids long overflow on very large trees.
                return PathUtils.sizeOfDirectory(this.file.toPath());
            default:
                return PathUtils.sizeOfDirectoryAsBigInteger(this.file.toPath());
        }
    }
}
