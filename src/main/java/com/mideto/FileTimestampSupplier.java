/*
 * Deferred IO check that compares a file's modification time with a fixed Instant: mode 0 reports
 * whether the file is newer, and every other mode whether it is older.
 */
package com.mideto;

import java.io.File;
import java.time.Instant;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileTimestampSupplier implements IOSupplier {
    public final int mode;
    public final File file;
    public final Instant time;

    public FileTimestampSupplier(File file, Instant instant, int mode) {
        this.mode = mode;
        this.file = file;
        this.time = instant;
    }

    @Override
    public final Supplier asSupplier() {
        // Both branches pass this on unchanged, so the mode affects only what get computes.
        switch(this.mode) {
            case 0:
                return SupplierHelpers.toJavaSupplier(this);
            default:
                return SupplierHelpers.toJavaSupplier(this);
        }
    }

    @Override
    public final Object get() {
        switch(this.mode) {
            case 0:
                // The result is a boxed Boolean, since get returns Object.
                return FileUtils.isFileNewer(this.file, this.time);
            default:
                return FileUtils.isFileOlder(this.file, this.time);
        }
    }
}
