/*
 * Holds a mutable short array that starts empty rather than null.
 */
package com.mideto;

public final class ShortArrayHolder {
    public short[] values = new short[0];
}
