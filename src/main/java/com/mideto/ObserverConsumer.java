/*
 * Consumer whose action picks what accept does. With 0, a FileAlterationObserver checks its files
 * and notifies its listeners. Any other value closes a Closeable quietly, ignoring its
 * IOException.
 */
package com.mideto;

import java.io.Closeable;
import java.util.function.Consumer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.monitor.FileAlterationObserver;

public final class ObserverConsumer implements Consumer {
    public final int action;

    public ObserverConsumer(int i) {
        action = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (action) {
            case 0:
                ((FileAlterationObserver) obj).checkAndNotify();
                return;
            default:
                IOUtils.closeQuietly((Closeable) obj);
                return;
        }
    }
}
