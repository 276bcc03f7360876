// Stand-in for an STM32 chip in its system bootloader (AN3155 over a serial line), for the tests
// and the start runner; not a real device.
// It keeps 64 KB of flash at 0x08000000 (erased to FF) and a 64-byte option area (0x1FFFF800 for
// F1 ids, 0x1FF80000 for L0 ids). Host bytes go to receive() and are parsed as a byte stream on
// the peer's own thread; each reply is one chunk, taken with nextReply(). A byte 7F between
// commands is always ACKed, so the chip can be synced again after 82/92 ("reset").
// Not supported (answered with NACK): 63 write-protect, page erase, and commands missing from the
// Get list (43 when extendedErase, 44 otherwise). Read, Write, Go and Erase are NACKed while
// read-protected. Write memory overwrites (no erased-check).
package com.mideto.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Emulates the bootloader side of a serial link. A daemon thread feeds host bytes through a small
 * state machine: a command byte, then its complement, then any frames. It pushes each reply as one
 * chunk onto a queue, and flash, the command log and the protection flag can be inspected from the
 * test thread.
 */
public final class Stm32Peer {
    public static final int FLASH_BASE = 0x08000000;
    private static final int ACK = 0x79;
    private static final int NACK = 0x1F;

    // Parser states
    private static final int IDLE = 0, COMPLEMENT = 1, ADDRESS = 2, READ_LENGTH = 3, WRITE_DATA = 4,
            ERASE = 5, EXT_ERASE = 6;

    /** When true the peer swallows every byte and answers nothing. */
    public volatile boolean silent;

    public final int chipId;
    public final boolean extendedErase;
    private final int[] supported;
    private final byte[] flash = new byte[64 * 1024];
    private final byte[] option = new byte[64];
    private final int optionBase;
    private final boolean l0;
    private volatile boolean readProtected;

    private final List<Integer> commands = Collections.synchronizedList(new ArrayList<Integer>());
    private final LinkedBlockingQueue<byte[]> input = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<byte[]> replies = new LinkedBlockingQueue<>();

    // Parser state, used only on the peer thread
    private int state = IDLE;
    private int command;
    private int address;
    private final byte[] frame = new byte[260];
    private int count;

    public Stm32Peer(int chipId, boolean extendedErase) {
        this.chipId = chipId;
        this.extendedErase = extendedErase;
        supported = new int[]{0x00, 0x01, 0x02, 0x11, 0x21, 0x31, extendedErase ? 0x44 : 0x43,
                0x63, 0x73, 0x82, 0x92};
        l0 = chipId == 0x417 || chipId == 0x425 || chipId == 0x447 || chipId == 0x457;
        optionBase = l0 ? 0x1FF80000 : 0x1FFFF800;
        Arrays.fill(flash, (byte) 0xFF);
        Arrays.fill(option, (byte) 0xFF);
        if (l0) {
            // RDP AA (level 0), USER 0x8070 (nBOOT1 set), WRPROT1/2 zero; each half-word with its
            // complement in the upper half.
            byte[] words = {(byte) 0xAA, 0x00, 0x55, (byte) 0xFF, 0x70, (byte) 0x80, (byte) 0x8F, 0x7F,
                    0, 0, (byte) 0xFF, (byte) 0xFF, 0, 0, (byte) 0xFF, (byte) 0xFF, 0, 0, (byte) 0xFF, (byte) 0xFF};
            System.arraycopy(words, 0, option, 0, words.length);
        } else {
            // RDP A5, then USER, Data0, Data1, WRP0..3 at FF, each followed by its complement.
            for (int i = 0; i < 16; i += 2) {
                option[i] = (byte) 0xFF;
                option[i + 1] = 0x00;
            }
        }
        setProtected(false);
        Thread worker = new Thread(this::run, "stm32-peer");
        worker.setDaemon(true);
        worker.start();
    }

    /** Bytes written by the host, in any split. */
    public void receive(byte[] data) {
        if (data != null && data.length > 0) {
            input.add(data.clone());
        }
    }

    /** The next reply chunk, waiting up to timeoutMillis; null if none came. */
    public byte[] nextReply(long timeoutMillis) {
        try {
            return replies.poll(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /** A copy of flash from FLASH_BASE + offset. */
    public byte[] flash(int offset, int length) {
        synchronized (flash) {
            return Arrays.copyOfRange(flash, offset, offset + length);
        }
    }

    public boolean readProtected() {
        return readProtected;
    }

    /** Every command byte received with a valid complement, and each 7F sync, in arrival order. */
    public List<Integer> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    private void run() {
        try {
            while (true) {
                byte[] data = input.take();
                for (byte b : data) {
                    if (silent) {
                        state = IDLE;
                        continue;
                    }
                    take(b & 0xFF);
                }
            }
        } catch (InterruptedException e) {
            // daemon thread ends
        }
    }

    private void take(int b) {
        switch (state) {
            case IDLE:
                if (b == 0x7F) {
                    commands.add(0x7F);
                    reply(ACK);
                } else {
                    command = b;
                    state = COMPLEMENT;
                }
                return;
            case COMPLEMENT:
                state = IDLE;
                if (b != (command ^ 0xFF)) {
                    reply(NACK);
                } else {
                    commands.add(command);
                    command();
                }
                return;
            default:
                frame[count++] = (byte) b;
                frame();
        }
    }

    private void command() {
        boolean known = false;
        for (int c : supported) {
            known |= c == command;
        }
        if (!known) {
            reply(NACK);
            return;
        }
        count = 0;
        switch (command) {
            case 0x00: {
                byte[] r = new byte[supported.length + 4];
                r[0] = ACK;
                r[1] = (byte) supported.length;
                r[2] = 0x22;
                for (int i = 0; i < supported.length; i++) {
                    r[3 + i] = (byte) supported[i];
                }
                r[r.length - 1] = ACK;
                replies.add(r);
                break;
            }
            case 0x01:
                // The bootloader version 0x22 is fixed here, whatever chipId is, while real chips
                // report their own version.
                reply(ACK, 0x22, 0x00, 0x00, ACK);
                break;
            case 0x02:
                reply(ACK, 0x01, chipId >> 8, chipId, ACK);
                break;
            case 0x11:
            case 0x21:
            case 0x31:
            case 0x43:
            case 0x44:
                if (readProtected) {
                    reply(NACK);
                    break;
                }
                state = command == 0x43 ? ERASE : command == 0x44 ? EXT_ERASE : ADDRESS;
                reply(ACK);
                break;
            case 0x73:
                // A real Write Unprotect clears the write protection and then resets the chip.
                // This stub only sends both ACKs and changes nothing.
                reply(ACK, ACK);
                break;
            case 0x82:
                setProtected(true);
                reply(ACK, ACK);
                break;
            case 0x92:
                eraseAll();
                setProtected(false);
                reply(ACK, ACK);
                break;
            default:
                reply(NACK);
        }
    }

    /** A frame byte has been added; acts once the frame is complete. */
    private void frame() {
        switch (state) {
            case ADDRESS:
                if (count < 5) return;
                state = IDLE;
                address = (frame[0] & 0xFF) << 24 | (frame[1] & 0xFF) << 16 | (frame[2] & 0xFF) << 8 | (frame[3] & 0xFF);
                if ((frame[0] ^ frame[1] ^ frame[2] ^ frame[3]) != frame[4] || memory(address, 1) == null) {
                    reply(NACK);
                    return;
                }
                // For Go (0x21), nothing follows the address ACK. A real chip would leave the
                // bootloader and run code from that address, but this stub stays in IDLE and keeps
                // answering bootloader commands.
                if (command == 0x11) state = READ_LENGTH;
                if (command == 0x31) state = WRITE_DATA;
                count = 0;
                reply(ACK);
                return;
            case READ_LENGTH: {
                if (count < 2) return;
                state = IDLE;
                int n = (frame[0] & 0xFF) + 1;
                byte[] m = memory(address, n);
                if ((frame[0] ^ frame[1]) != (byte) 0xFF || m == null) {
                    reply(NACK);
                    return;
                }
                byte[] r = new byte[n + 1];
                r[0] = ACK;
                synchronized (flash) {
                    System.arraycopy(m, offset(m, address), r, 1, n);
                }
                replies.add(r);
                return;
            }
            case WRITE_DATA: {
                int n = (frame[0] & 0xFF) + 1;
                if (count < n + 2) return;
                state = IDLE;
                byte x = 0;
                for (int i = 0; i < n + 1; i++) {
                    x ^= frame[i];
                }
                byte[] m = memory(address, n);
                if (x != frame[n + 1] || m == null) {
                    reply(NACK);
                    return;
                }
                synchronized (flash) {
                    // A write that lands in the option area is only stored here. On a real chip,
                    // writing option bytes triggers a system reset after the ACK.
                    System.arraycopy(frame, 1, m, offset(m, address), n);
                }
                reply(ACK);
                return;
            }
            case ERASE:
                // Only global erase: FF then checksum 00.
                if (frame[0] != (byte) 0xFF) {
                    state = IDLE;
                    reply(NACK);
                    return;
                }
                if (count < 2) return;
                state = IDLE;
                if (frame[1] != 0) {
                    reply(NACK);
                    return;
                }
                eraseAll();
                reply(ACK);
                return;
            case EXT_ERASE:
                // Only mass erase: FF FF then checksum 00.
                if (count < 2) return;
                if (frame[0] != (byte) 0xFF || frame[1] != (byte) 0xFF) {
                    state = IDLE;
                    reply(NACK);
                    return;
                }
                if (count < 3) return;
                state = IDLE;
                if (frame[2] != 0) {
                    reply(NACK);
                    return;
                }
                eraseAll();
                reply(ACK);
        }
    }

    /** The memory array holding [address, address + length), or null. */
    private byte[] memory(int address, int length) {
        long a = address & 0xFFFFFFFFL;
        if (a >= FLASH_BASE && a + length <= FLASH_BASE + flash.length) return flash;
        if (a >= optionBase && a + length <= optionBase + option.length) return option;
        return null;
    }

    private int offset(byte[] memory, int address) {
        return address - (memory == flash ? FLASH_BASE : optionBase);
    }

    private void eraseAll() {
        synchronized (flash) {
            Arrays.fill(flash, (byte) 0xFF);
        }
    }

    /** Sets the flag and the RDP byte (with its complement) of the option area. */
    private void setProtected(boolean on) {
        readProtected = on;
        synchronized (flash) {
            if (l0) {
                option[0] = (byte) (on ? 0xBB : 0xAA);
                option[2] = (byte) ~option[0];
            } else {
                option[0] = (byte) (on ? 0x00 : 0xA5);
                option[1] = (byte) ~option[0];
            }
        }
    }

    private void reply(int... bytes) {
        byte[] r = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            r[i] = (byte) bytes[i];
        }
        replies.add(r);
    }
}
