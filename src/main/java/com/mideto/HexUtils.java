/*
 * Converts bytes to uppercase hexadecimal text and packs an int into a five-byte frame with a
 * checksum.
 */
package com.mideto;

import java.util.Arrays;

public final class HexUtils {

    public static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHex(byte b) {
        char[] out = new char[2];
        // Masking with 0xFF before the shift stops a negative byte from sign-extending. For b =
        // -1, (b & 0xFF) >>> 4 is 15, giving "FF", whereas b >>> 4 alone would index far past the
        // table.
        out[0] = HEX_DIGITS[(b & 0xFF) >>> 4];
        out[1] = HEX_DIGITS[b & 0x0F];
        return new String(out);
    }

    public static String toHexString(byte[] arr) {
        String result;
        int len = arr.length;
        // An empty array gives the error text instead of an empty string.
        if (len < 1) {
            result = StringUtils.concat("[ERR: len = ", len, " ]");
        } else {
            char[] out = new char[len * 2];
            for (int i = 0; i < len; i++) {
                byte b = arr[i];
                out[i * 2] = HEX_DIGITS[(b & 0xFF) >>> 4];
                out[i * 2 + 1] = HEX_DIGITS[b & 0x0F];
            }
            result = new String(out);
        }
        return result;
    }

    public static String format(byte[] arr, int len) {
        // Arrays.copyOf cuts the array to len bytes or pads it with zeros. So len 0 yields the
        // error text, and a negative len throws NegativeArraySizeException.
        return toHexString(Arrays.copyOf(arr, len));
    }

    // Big-endian value followed by an XOR checksum byte
    public static byte[] intToBytes(int value) {
        byte[] b = new byte[5];
        b[3] = (byte) (value & 0xFF);
        b[2] = (byte) ((value >> 8) & 0xFF);
        b[1] = (byte) ((value >> 16) & 0xFF);
        b[0] = (byte) ((value >> 24) & 0xFF);
        // For example, 0x01020304 gives 01 02 03 04 and checksum 01^02^03^04 = 04.
        b[4] = (byte) ((b[0] ^ b[1] ^ b[2] ^ b[3]) & 0xFF);
        return b;
    }
}
