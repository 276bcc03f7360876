/*
 * Keeps the chip facts in volatile fields, so a value written on one thread is seen by others.
 * setProtocol fills the id, the family name and the formatter together, in that order; a family
 * other than L0 leaves optionBytes null.
 */
package com.mideto;

import java.util.ArrayList;
import java.util.List;

/**
 * What the bootloader reported about the connected chip: its id and family, the commands it
 * offers, and the option bytes read at connect.
 */
public final class ProtocolSelector {
    public volatile String protocolName;
    public volatile int protocolId;
    public volatile boolean extendedErase;
    public final List<Integer> commands = new ArrayList<>();
    public volatile byte[] optionData;
    /**
     * Null for families whose option-byte layout has no formatter.
     */
    public volatile OptionFormatter optionBytes;

    public final void setProtocol(int id) {
        protocolId = id;
        protocolName = DeviceCodeName.familyOf(id);
        // OptionByteFormatter reads the L0 layout at 0x1FF80000.
        optionBytes = protocolName.equals("L0") ? new OptionByteFormatter() : null;
    }
}
