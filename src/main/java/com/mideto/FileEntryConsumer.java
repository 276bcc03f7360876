package com.mideto;

import java.io.File;
import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

/**
 * Each listener given to accept() is passed on with the stored entry and file. It must be a
 * FileAlterationListener or the cast throws.
 */
public final class FileEntryConsumer implements Consumer {

    public final FileEntry entry;

    public final File file;

    public FileEntryConsumer(FileEntry entry, File file) {
        this.entry = entry;
        this.file = file;
    }

    @Override
    public final void accept(Object obj) {
        FileAlterationObserver.d(this.entry, this.file, (FileAlterationListener) obj);
    }
}
