package com.mideto;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents a persistent Bluetooth connection.
 * It manages the Bluetooth socket, input/output streams and a buffer for incoming data.
 */
public final class BluetoothConnection {

    public final String address;
    public final BluetoothSocket socket;
    public final OutputStream outputStream;
    public final InputStream inputStream;
    public final byte[] buffer;
    public boolean closed = false;
    public DataPipeline disposable;

    /**
     * Constructs a BluetoothConnection.
     *
     * @param address The MAC address of the connected Bluetooth device.
     * @param socket The Bluetooth socket for communication.
     * @param outputStream The output stream for sending data.
     * @param inputStream The input stream for receiving data.
     */
    public BluetoothConnection(String address, BluetoothSocket socket, OutputStream outputStream, InputStream inputStream) {
        this.address = address;
        this.socket = socket;
        this.outputStream = outputStream;
        this.inputStream = inputStream;
        // The buffer is fixed at 2000 bytes for the life of the connection; the final field means
        // it is never replaced.
        buffer = new byte[2000];
    }

    /**
     * Closes the streams and the socket if not yet closed, then disposes the attached data pipeline, if any.
     * @throws IOException if an I/O error occurs.
     */
    public final void close() throws IOException {
        if (!closed) {
            // The flag is set before any stream is closed, so a repeat call skips the closes. If
            // one close throws, the later closes are skipped and the flag stays true.
            closed = true;
            inputStream.close();
            outputStream.close();
            socket.close();
        }
        // Dispose the data pipeline's reactive resources.
        if (disposable != null) {
            // This sits outside the closed check, so it still runs on a repeat call; clearing the
            // field limits disposal to once.
            disposable.disposables.dispose();
            disposable = null;
        }
    }

    /**
     * Checks if the connection is closed and throws an IllegalArgumentException if it is.
     */
    public final void checkOpen() {
        if (closed)
            throw new IllegalArgumentException("Device connection closed");
    }
}
