/*
 * Defers a Commons IO listing of files under a directory, filtered by extension, until get is
 * called. Mode 0 returns a lazy Iterator from iterateFiles, while any other mode returns a fully
 * built Collection from listFiles.
 */
package com.mideto;

import java.io.File;
import java.util.function.Supplier;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileListSupplier implements IOSupplier {
    public final int mode;
    public final File directory;
    public final boolean recursive;
    /**
     * Given without the leading dot, for example txt; a null array makes FileUtils return every
     * file.
     */
    public final String[] extensions;

    public FileListSupplier(File file, boolean recursive, String[] strArr, int mode) {
        this.mode = mode;
        this.directory = file;
        this.recursive = recursive;
        this.extensions = strArr;
    }

    /**
     * Both branches wrap this supplier in a SupplierAdapter, so callers get a plain Supplier that
     * rethrows IOException unchecked.
     */
    @Override // org.apache.commons.io.function.IOSupplier
    public final Supplier asSupplier() {
        switch (this.mode) {
            case 0:
                return SupplierHelpers.toJavaSupplier(this);
            default:
                return SupplierHelpers.toJavaSupplier(this);
        }
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() {
        switch (this.mode) {
            case 0:
                return FileUtils.iterateFiles(this.directory, this.extensions, this.recursive);
            default:
                return FileUtils.listFiles(this.directory, this.extensions, this.recursive);
        }
    }
}
