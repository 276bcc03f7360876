/*
 * Pairs a byte array with a separate byte value, and each constructor decides whether the two
 * agree.
 */
package com.mideto;

public final class ByteValue
{
    public volatile byte[] data;
    public volatile byte value;

    /**
     * Keeps only the low 8 bits, so 300 becomes 44, which also becomes the single element of data.
     */
    public ByteValue( final int value ) {
        this.value = (byte) (value & 0xff);
        this.data = new byte[ 1 ];
        this.data[ 0 ] = this.value;
    }

    public ByteValue( final byte value ) {
        this.data = new byte[ 1 ];
        this.data[ 0 ] = value;
        this.value=this.data[0];
    }

    public ByteValue( final byte b, final byte value ) {
        this.data = new byte[ 1 ];
        this.data[ 0 ] = b;
        this.value=value;
    }

    public ByteValue( final byte[] data , final byte value ) {
        this.data=data;
        this.value=value;
    }
}
