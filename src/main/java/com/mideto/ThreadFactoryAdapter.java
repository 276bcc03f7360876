/*
 * Creates one unstarted daemon thread per call for the given runnable, named according to mode.
 * Being daemons, these threads don't keep the JVM running at exit.
 */
package com.mideto;

import java.util.concurrent.ThreadFactory;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.input.Tailer;

/**
 * Mode 0 makes daemon threads named like ReadAheadInputStream's; any other value like Tailer's.
 */
public final class ThreadFactoryAdapter implements ThreadFactory {
    public final int mode;

    public ThreadFactoryAdapter(final int mode) {
        this.mode = mode;
    }

    @Override
    public final Thread newThread(final Runnable runnable) {
        switch (mode) {
            case 0:
                // The thread is returned unstarted; the caller must start it for the runnable to
                // run.
                Thread thread = new Thread(runnable, "commons-io-read-ahead");
                thread.setDaemon(true);
                return thread;
            default:
                thread = new Thread(runnable, "commons-io-tailer");
                thread.setDaemon(true);
                return thread;
        }
    }
}
