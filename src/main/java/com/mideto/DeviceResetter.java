/*
 * reset zeroes the owning controller's state, queues command 33 with a checksum on its transport,
 * clears its abort flag, and raises event 1210 on the controller and 1304 on its event sink.
 */
package com.mideto;

public final class DeviceResetter {
    public volatile FileData buffer;
    public volatile ProtocolSelector chip;
    public volatile FlashController owner;
    public volatile int startAddress;
    public volatile boolean verify;
    public volatile boolean readProtect;


    public DeviceResetter(final FlashController o) {
        owner = o;
    }

    public final void reset() {
        owner.state = 0;
        final FlashController o = owner;
        o.transport.enqueueCommandWithChecksum(33);
        o.aborted = false;
        o.onEvent(1210);
        owner.eventSink.onEvent(1304);
    }
}
