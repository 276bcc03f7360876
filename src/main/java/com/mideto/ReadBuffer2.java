/*
 * Holds a 16 KB ByteBuffer (16384 bytes), created only when the constructor flag is true;
 * otherwise buffer stays null. Both accessors lock on this object, not on the lock field.
 */
package com.mideto;

import java.nio.ByteBuffer;

public final class ReadBuffer2 {
    public final ReadBuffer lock = new ReadBuffer();

    public ByteBuffer buffer;

    public ReadBuffer2(boolean create) {
        if (create) buffer = ByteBuffer.allocate(16 * 1024);
    }

    public final void clearBuffer() {
        synchronized (this) {
            buffer.clear();
        }
    }

    public final ByteBuffer getBuffer() {
        synchronized (this) {
            return buffer;
        }
    }
}
