/*
 * Holds a device and a running flag that starts true; clearing the flag is how its user tells it
 * to stop.
 */
package com.mideto;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Worker the CP210x and CH34x drivers create on open and stop on close through running. The
 * drivers never start it.
 */
public final class PollingWorker {
    public final UsbSerialDevice device;
    public final AtomicBoolean running = new AtomicBoolean(true);

    public PollingWorker(UsbSerialDevice device) {
        this.device = device;
    }
}
