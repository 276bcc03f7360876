/*
 * Builds a flat memory image from Intel HEX text, read line by line. Each line becomes a
 * HexRecord. Data records are written at segmentOffset plus the record address into a short array
 * that grows on demand. Address records change segmentOffset, and an end-of-file record makes
 * later data and address records be ignored. The parsing state lives in fields that are never
 * reset, so a second readHex call on the same parser continues the same image.
 */
package com.mideto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class HexFileParser
{
    public final ShortArrayHolder memory;
    /**
     * Value stored in every cell that no record covers. The default constructor uses -1, which
     * becomes byte 0xFF in the output.
     */
    public final short fillValue;
    public boolean eofReached;
    public int segmentOffset;

    public HexFileParser() {
        this.segmentOffset = 0;
        this.eofReached = false;
        this.memory = new ShortArrayHolder();
        this.fillValue = -1;
    }

    public HexFileParser(short fillValue)
    {
        this.segmentOffset = 0;
        this.eofReached = false;
        this.memory = new ShortArrayHolder();
        this.fillValue = fillValue;
    }

    public final byte[] readHex(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        while (true) {
            String line = bufferedReader.readLine();
            if (line != null) {
                int h;
                HexReader hexReader = new HexReader(line);
                HexRecord entry = new HexRecord(hexReader);
                switch (entry.type) {
                    case DATA:
                        if (this.eofReached) {
                            break;
                        } else {
                            int address = entry.address;
                            short[] data = entry.data;
                            long startLocation = (long) this.segmentOffset + address;
                            // The end uses the larger of the declared count and the actual data
                            // length, so the array is sized for whichever is longer; the writes
                            // below use only data.length.
                            long endLocation = startLocation + Math.max(entry.count, data.length);
                            // A negative start, such as a linear address below the base, and an
                            // image ending past Integer.MAX_VALUE are both rejected with
                            // IllegalArgumentException.
                            if (startLocation < 0 || endLocation > Integer.MAX_VALUE) {
                                throw new IllegalArgumentException("Record address out of range: " + entry);
                            }
                            int requiredMemory = (int) endLocation;
                            int currentMemory = this.memory.values.length;
                            if (requiredMemory > currentMemory) {
                                short[] newMemory = new short[requiredMemory];
                                short[] oldMemory = this.memory.values;
                                System.arraycopy(oldMemory, 0, newMemory, 0, oldMemory.length);
                                // Only the newly added tail is filled, so cells written by earlier
                                // records keep their values.
                                for (int i = currentMemory; i < requiredMemory; i++) {
                                    newMemory[i] = this.fillValue;
                                }
                                this.memory.values = newMemory;
                            }

                            for (int i = 0; i < data.length; i++) {
                                int index = (this.segmentOffset + address) + i;
                                short value = entry.data[i];
                                this.memory.values[index] = value;
                            }
                            break;
                        }
                    case EXTENDED_SEGMENT_ADDRESS:
                        if (this.eofReached) {
                            break;
                        } else {
                            short[] data2 = entry.data;
                            // Addition binds tighter than the shift, so bytes 0x12 0x34 give
                            // 0x1234 << 4 = 0x12340.
                            this.segmentOffset = (data2[0] << 8) + data2[1] << 4;
                            break;
                        }
                    case END_OF_FILE:
                        this.eofReached = true;
                        break;
                    case EXTENDED_LINEAR_ADDRESS:
                        if (this.eofReached) {
                            break;
                        } else {
                            // upper 16 address bits, taken relative to 0x08000000
                            h = entry.data[0];
                            h = (h << 8) +  entry.data[1];
                            h = h << 16;
                            // Example: bytes 0x08 0x01 give 0x08010000, which becomes an offset of
                            // 0x10000 (65536).
                            h -= 134217728;
                            this.segmentOffset = h;
                            break;
                        }
                    case START_LINEAR_ADDRESS:
                        // Start-address records carry no memory content and are skipped.
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown record type: " + entry);
                }
            } else {
                bufferedReader.close();
                // Each short is cast to a byte, so only its low eight bits are kept.
                byte[] bytes0 = new byte[this.memory.values.length];
                for (int i2 = 0; i2 < this.memory.values.length; i2++) {
                    bytes0[i2] = (byte) this.memory.values[i2];
                }
                return bytes0;
            }
        }
    }
}
