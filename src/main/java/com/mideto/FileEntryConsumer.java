package com.mideto;

import java.io.File;
import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

/**
 * Each listener given to accept() is told the stored file changed, as a directory if the stored
 * entry is one. It must be a FileAlterationListener or the cast throws.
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
        FileAlterationListener listener = (FileAlterationListener) obj;
        if (this.entry.isDirectory()) {
            listener.onDirectoryChange(this.file);
        } else {
            listener.onFileChange(this.file);
        }
    }
}
