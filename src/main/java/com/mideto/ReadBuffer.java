/*
 * Holds a fixed 16384-byte array and a position that starts at -1.
 */
package com.mideto;

public final class ReadBuffer {
    public final byte[] data = new byte[16384];
    public int position = -1;
}
