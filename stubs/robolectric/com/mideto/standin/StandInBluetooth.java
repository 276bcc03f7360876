// Stand-in for a Bluetooth serial module wired to a Stm32Peer, over Robolectric's
// ShadowBluetoothSocket pipes; not a real device.
package com.mideto.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;

import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;

public final class StandInBluetooth {
    private StandInBluetooth() {
    }

    /**
     * Starts a daemon thread that feeds what the app writes to the socket into the peer and writes
     * each peer reply (one chunk, flushed) to the socket's input. It runs until interrupted, so the
     * app's writes keep a live reading end.
     */
    public static Thread answer(BluetoothSocket socket, Stm32Peer peer) {
        ShadowBluetoothSocket shadow = shadowOf(socket);
        PipedInputStream fromApp = shadow.getOutputStreamSink();
        PipedOutputStream toApp = shadow.getInputStreamFeeder();
        Thread pump = new Thread(() -> {
            byte[] buffer = new byte[1024];
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    int n = fromApp.available();
                    if (n > 0) {
                        n = fromApp.read(buffer, 0, Math.min(n, buffer.length));
                        peer.receive(Arrays.copyOf(buffer, n));
                    }
                    byte[] reply = peer.nextReply(n > 0 ? 0 : 5);
                    if (reply != null) {
                        toApp.write(reply);
                        toApp.flush();
                    }
                } catch (IOException e) {
                    // the app's side went away; keep the reading end alive until interrupted
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }, "standin-bluetooth");
        pump.setDaemon(true);
        pump.start();
        return pump;
    }
}
