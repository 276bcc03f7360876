/*
 * Compares one file's last-modified time with a millisecond timestamp and returns a Boolean. Kind
 * 0 asks whether the file is newer than the timestamp, and any other kind asks whether it is
 * older.
 */
package com.mideto;

import java.io.File;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileLongSupplier implements IOSupplier {
    public final int kind;
    public final File file;
    /**
     * Epoch milliseconds, the unit isFileNewer and isFileOlder compare against.
     */
    public final long limit;

    public FileLongSupplier(File file, long j, int i) {
        this.kind = i;
        this.file = file;
        this.limit = j;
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
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The boolean result is autoboxed to Boolean because get returns Object.
                return FileUtils.isFileNewer(this.file, this.limit);
            default:
                return FileUtils.isFileOlder(this.file, this.limit);
        }
    }
}
