/*
 * Runs a reply-driven handshake. Each reply whose last byte is 121 (0x79) moves state forward, and
 * each step writes the next command through the shared CommandQueue. Step 1 either finishes, when
 * ready is set, or asks for command 0. Step 2 stores the listed command codes in the
 * ProtocolSelector and asks for command 1, and step 3 asks for command 2. Step 4 reads the chip
 * ID, sets the protocol and starts the BlockTransferHandler. Calls are synchronized, so only one
 * reply is handled at a time.
 */
package com.mideto;

import com.mideto.stm32utils.MainActivity;

public final class BootloaderResponseHandler {
    public final CommandQueue commandQueue;
    /**
     * While false, handleResponse returns false so the caller can offer the bytes elsewhere; step
     * 1 clears it when the handshake finishes.
     */
    public volatile boolean enabled = false;
    public volatile boolean ready = false;
    /**
     * Step 4 sets this to 5, which has no case, so any later reply is claimed but ignored.
     */
    public volatile int state = 0;
    public volatile AppStateListener listener;
    public volatile ProtocolSelector device;
    public volatile BlockTransferHandler memoryReader;

    public BootloaderResponseHandler(
        CommandQueue commandQueue,
        AppStateListener listener,
        ProtocolSelector device,
        BlockTransferHandler memoryReader
    ) {
        this.commandQueue = commandQueue;
        this.state = 0;
        this.listener = listener;
        this.device = device;
        this.memoryReader = memoryReader;
    }

    public synchronized boolean handleResponse(byte[] data) {
        if (!this.enabled) {
            return false;
        } else if ((data[data.length - 1] & 255) != 121) {
            return true;
        } else {
            int chipId;
            switch(this.state) {
                case 0:
                default:
                    break;
                case 1:
                    if (this.ready) {
                        this.listener.onStateChanged(1199);
                        state = 0;
                        this.enabled = false;
                        return true;
                    } else {
                        // State is set before the write, so the reply to command 0 is handled by
                        // step 2.
                        this.state = 2;
                        this.commandQueue.enqueueCommandWithChecksum(0);
                    }
                    break;
                case 2: // Receive bootloader info
                    // A reply of one or two bytes leaves the state unchanged, so this step waits
                    // for a longer one.
                    if (data.length > 2) {
                        String info = "Bootloader Version: " + (data[2] & 255) + " (0x" + HexUtils.toHex(data[2]) + "). Available cmd:<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";

                        // Bytes from index 3 up to the one before the last are command codes; a
                        // 7-byte reply gives indexes 3, 4 and 5.
                        for(int i = 3; i < data.length - 1; ++i) {
                            info = info + "0x" + HexUtils.toHex(data[i]) + " ";
                            int command = data[i] & 255;
                            this.device.commands.add(command);
                            if (command == 68) {
                                this.device.extendedErase = true;
                            }
                        }

                        MainActivity.showMessage(info);

                        this.state = 3;
                        this.commandQueue.enqueueCommandWithChecksum(1);
                    }
                    break;
                case 3:
                    if (data.length > 1) {
                        this.state = 4;
                        this.commandQueue.enqueueCommandWithChecksum(2);
                    }
                    break;
                case 4: // Receive chip ID
                    if (data.length > 3) {
                        // Big-endian from bytes 2 and 3: 0x04 and 0x10 give 0x0410.
                        chipId = (data[2] & 255) << 8 | data[3] & 255;
                        this.device.setProtocol(chipId);
                        this.state = 5;
                        // The switch reads protocolId as setProtocol left it, not the raw ID; any
                        // ID not listed keeps address 0.
                        chipId = this.device.protocolId;
                        int blockSize = 64;
                        int address = 0;
                        switch(chipId) {
                            case 0x0410:
                            case 0x0412:
                            case 0x0414:
                            case 0x0420:
                            case 0x0428:
                            case 0x0430:
                            case 0x0418:
                                // Hex 0x1FFFF800.
                                address = 536868864;
                                break;
                            case 0x0425:
                            case 0x0447:
                            case 0x0457:
                            case 0x0417:
                                // Hex 0x1FF80000.
                                address = 536346624;
                                break;
                            default:
                                break;
                        }
                        this.memoryReader.begin(address, blockSize);
                    }
            }

            return true;
        }
    }

}
