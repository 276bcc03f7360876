package com.mideto;

import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

/**
 * type 0 calls one observer helper and any other value calls the other. Both receive the stored
 * entry and the listener passed to accept(), which must be a FileAlterationListener.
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
                FileAlterationObserver.h(this.entry, (FileAlterationListener) obj);
                return;
            default:
                FileAlterationObserver.f(this.entry, (FileAlterationListener) obj);
                return;
        }
    }
}
