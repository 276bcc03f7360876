/*
 * Opens a serial-profile RFCOMM link to a device by its address and records it in the controller.
 * call blocks in connect until the link is up or fails, so it belongs on a worker thread. On
 * success, the new connection, holding the socket and its two streams, is stored in the
 * controller's connections under the address and returned.
 */
package com.mideto;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class BluetoothConnectTask implements Callable {
    public final BluetoothController owner;
    public final String address;

    public BluetoothConnectTask(BluetoothController bluetoothController, String address, Charset charset) {
        this.owner = bluetoothController;
        this.address = address;
    }

    @Override
    public final Object call() throws WrappedException {
        BluetoothController ctl = this.owner;
        String addr = this.address;
        BluetoothSocket sock = null;
        try {
            // Serial Port Profile service UUID
            sock = ctl.adapter.getRemoteDevice(addr)
                    .createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
            // Discovery is stopped first because an ongoing scan slows down or disrupts a
            // connection attempt.
            ctl.adapter.cancelDiscovery();
            sock.connect();
            BluetoothConnection conn = new BluetoothConnection(
                    addr, sock, sock.getOutputStream(), sock.getInputStream());
            // The connection is stored only after connect succeeds, so a failed attempt leaves
            // connections unchanged.
            ctl.connections.put(addr, conn);
            return conn;
        } catch (Exception ex) {
            // Any failure, including an invalid address or refused connection, closes the socket
            // and reaches the caller wrapped.
            if (sock != null) {
                try {
                    sock.close();
                } catch (IOException ignored) {
                }
            }
            throw new WrappedException(ex);
        }
    }
}
