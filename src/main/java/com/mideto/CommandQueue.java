package com.mideto;

import java.util.ArrayList;

/**
 * pending holds commands awaiting a reply, oldest first; SerialReceiver removes the head as
 * replies arrive. Change it only under lock.
 */
public final class CommandQueue {
    public final Transport port;
    public volatile ArrayList pending;
    public volatile Object lock;

    public CommandQueue(Transport serial) {
        this.lock = new Object();
        this.pending = new ArrayList();
        this.port = serial;
    }

    /**
     * Queues 0x7F, the byte the bootloader syncs its baud rate on, also after the chip has reset.
     */
    public final void enqueueSync() {
        synchronized(this.lock) {
            this.pending.add(new ByteValue(127));
            this.sendNext();
        }
    }

    /**
     * Queues the 0x00 that follows 0xFF in the global-erase argument of Erase (0x43, 67); the reply
     * is filed under 67.
     */
    public final void enqueueGlobalEraseChecksum() {
        synchronized(this.lock) {
            this.pending.add(new ByteValue((byte)0, (byte)67));
            this.sendNext();
        }
    }

    public final void enqueueCommand(byte[] payload, int code) {
        synchronized(this.lock) {
            this.pending.add(new ByteValue(payload, (byte)(code & 255)));
            this.sendNext();
        }
    }

    /**
     * Writes the entry just added, even when an older one never got its reply; callers hold lock.
     */
    public final void sendNext() {
        if (!this.pending.isEmpty()) {
            ByteValue head = (ByteValue)this.pending.get(this.pending.size() - 1);
            this.port.write(head.data);
        }

    }

    public final void enqueueCommandWithChecksum(int cmd) {
        synchronized(this.lock) {
            ByteValue command = new ByteValue(cmd);
            this.pending.add(command);
            // Sends the byte and its complement, so 0x11 goes out as 0x11 0xEE, whatever else is
            // pending.
            this.port.write(new byte[]{command.data[0], (byte)((command.data[0] ^ 255) & 255)});
        }
    }
}
