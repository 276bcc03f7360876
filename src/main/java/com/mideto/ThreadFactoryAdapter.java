package com.mideto;

import java.util.concurrent.ThreadFactory;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.input.Tailer;

/**
 * Mode 0 creates threads through ReadAheadInputStream.b; any other value through Tailer.Builder.b.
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
                return ReadAheadInputStream.b(runnable);
            default:
                return Tailer.Builder.b(runnable);
        }
    }
}
