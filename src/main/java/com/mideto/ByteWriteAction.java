package com.mideto;

import io.reactivex.functions.Action;

import java.io.IOException;

// Writes a range of bytes to the Bluetooth connection unless it has been closed
public final class ByteWriteAction implements Action {
    public final BluetoothConnection connection;
    public final byte[] bytes;
    public final int length;

    /**
     * The array is held as given, so changes made to it before run are what gets written.
     */
    public ByteWriteAction(BluetoothConnection connection, byte[] bytes, int length) {
        this.connection = connection;
        this.bytes = bytes;
        this.length = length;
    }

    @Override
    public final void run() throws IOException {
        // The closed flag is read when the action runs, not when it is built, so a write set up
        // before close becomes a no-op.
        if (!connection.closed) {
            // Writing always starts at offset 0, so length must not exceed the array size.
            connection.outputStream.write(bytes, 0, length);
        }
    }
}
