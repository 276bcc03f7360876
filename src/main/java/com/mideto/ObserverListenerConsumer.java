/*
 * Reports one stored FileEntry to a single listener, choosing the directory or the file callback
 * from the entry. As a Consumer, one instance can be applied to each listener in turn, and each
 * hears about the same entry.
 */
package com.mideto;

import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

/**
 * type 0 reports the stored entry as created, and any other value as deleted, to the listener
 * passed to accept(), which must be a FileAlterationListener.
 */
public final class ObserverListenerConsumer implements Consumer {

    public final int type;

    public final FileEntry entry;

    public ObserverListenerConsumer(FileEntry entry, int type) {
        this.type = type;
        this.entry = entry;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                if (this.entry.isDirectory()) {
                    ((FileAlterationListener) obj).onDirectoryCreate(this.entry.getFile());
                } else {
                    ((FileAlterationListener) obj).onFileCreate(this.entry.getFile());
                }
                return;
            default:
                // isDirectory reads the flag recorded on the entry, not the disk, so a deleted
                // directory is still reported as a directory.
                if (this.entry.isDirectory()) {
                    ((FileAlterationListener) obj).onDirectoryDelete(this.entry.getFile());
                } else {
                    ((FileAlterationListener) obj).onFileDelete(this.entry.getFile());
                }
                return;
        }
    }
}
