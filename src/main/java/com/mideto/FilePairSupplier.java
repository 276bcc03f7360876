/*
 * Compares the last-modified times of two files and returns a Boolean. Kind 0 asks whether the
 * first file is newer than the second, and any other kind asks whether it is older.
 */
package com.mideto;

import java.io.File;
import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FilePairSupplier implements IOSupplier {
    public final int kind;
    public final File source;
    /**
     * Despite its name, serves as the reference time that source is compared against in both
     * branches.
     */
    public final File destination;

    public FilePairSupplier(File file, File file2, int i) {
        this.kind = i;
        this.source = file;
        this.destination = file2;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Supplier asSupplier() {
        switch (this.kind) {
            case 0:
                return SupplierHelpers.toJavaSupplier(this);
            default:
                return SupplierHelpers.toJavaSupplier(this);
        }
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() throws IOException {
        switch (this.kind) {
            case 0:
                return FileUtils.isFileNewer(this.source, this.destination);
            default:
                return FileUtils.isFileOlder(this.source, this.destination);
        }
    }
}
