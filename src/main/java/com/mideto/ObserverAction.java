/*
 * Delivers file-monitor notifications from a FileAlterationObserver. It either reports a newly
 * found entry tree as created to every registered listener, or tells one listener that the
 * observer has started or stopped a check.
 */
package com.mideto;

import java.util.function.Consumer;
import java.util.stream.Stream;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

/**
 * type 0 expects a FileEntry item; 1 and any other value expect a FileAlterationListener. A
 * mismatched item throws ClassCastException. The stored observer is used on every call.
 */
public final class ObserverAction implements Consumer {

    public final int type;

    public final FileAlterationObserver observer;

    public ObserverAction(FileAlterationObserver fileAlterationObserver, int type) {
        this.type = type;
        this.observer = fileAlterationObserver;
    }

    @Override
    public final void accept(Object item) {
        switch (this.type) {
            case 0:
                // Every listener hears about this entry before any child is visited, so a
                // directory is reported before its contents.
                for (FileAlterationListener listener : this.observer.getListeners()) {
                    if (((FileEntry) item).isDirectory()) {
                        listener.onDirectoryCreate(((FileEntry) item).getFile());
                    } else {
                        listener.onFileCreate(((FileEntry) item).getFile());
                    }
                }
                // Each child goes back into this same consumer, so the whole subtree is reported
                // depth-first, and an empty children array ends the recursion. Example: directory
                // a holding file b reports a as a directory create, then b as a file create.
                Stream.of(((FileEntry) item).getChildren()).forEach(this);
                return;
            case 1:
                ((FileAlterationListener) item).onStart(this.observer);
                return;
            default:
                ((FileAlterationListener) item).onStop(this.observer);
                return;
        }
    }
}
