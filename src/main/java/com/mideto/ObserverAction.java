package com.mideto;

import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

/**
 * type 0 expects a FileEntry item; 1 and any other value expect a FileAlterationListener. A
 * mismatched item throws ClassCastException. The stored observer is passed on every call.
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
                FileAlterationObserver.a(this.observer, (FileEntry) item);
                return;
            case 1:
                FileAlterationObserver.b(this.observer, (FileAlterationListener) item);
                return;
            default:
                FileAlterationObserver.c(this.observer, (FileAlterationListener) item);
                return;
        }
    }
}
