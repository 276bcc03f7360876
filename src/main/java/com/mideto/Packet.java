/*
 * Holds a byte payload and its length. The constructors wrap an array, copy a prefix, build one
 * byte, build a fixed eight-byte command, or strip bytes from the ends of a frame. toString prints
 * the length and a hex dump.
 */
package com.mideto;

import java.util.Arrays;

public final class Packet
{
    public volatile int length;
    public volatile byte[] data;

    public Packet( final byte[] data ) {
        this.data = data;
        this.length = data.length;
    }

    public Packet() {
    }

    /**
     * Copies only the first length bytes, and a length larger than data throws
     * IndexOutOfBoundsException.
     */
    public Packet( final byte[] data, final int length ) {
        this.length = length;
        this.data = new byte[ this.length ];
        System.arraycopy( data, 0, this.data, 0, this.length );
    }

    /**
     * Only the low byte is kept, so 0x1FF becomes 0xFF.
     */
    public Packet( final int data ) {
        this.data=new byte[]{ (byte) (data & 0xff),};
        this.length=1;
    }

    /**
     * Layout is 7, the low byte of newCurrent, newSpeed high byte first, newPulse high byte first,
     * then two 0xFF bytes. For example, newSpeed 1000 gives 0x03, 0xE8.
     */
    public Packet( final int newCurrent, final int newSpeed, final int newPulse ) {
        this.length=8;
        this.data = new byte[this.length];
        Arrays.fill( this.data, (byte) 0 );

        this.data[0]=7;
        this.data[1] = (byte)(newCurrent & 0xFF);
        this.data[2] = (byte)((newSpeed >> 8) & 0xFF);
        this.data[3] = (byte)(newSpeed & 0xFF);
        this.data[4] = (byte)((newPulse >> 8) & 0xFF);
        this.data[5] = (byte)(newPulse & 0xFF);
        this.data[6] = (byte)-1;
        this.data[7] = (byte)-1;
    }

    /**
     * With b true, one leading and two trailing bytes are dropped, so length 10 copies bytes 1 to
     * 7. With b false, two leading bytes are dropped, so length 10 copies bytes 2 to 9.
     */
    public Packet( final byte[] data, final int length, final boolean b ) {
        if(b) {
            this.length = length-3;
            this.data = new byte[this.length];
            System.arraycopy( data, 1, this.data, 0, this.length );
        }
        else {
            this.length = length-2;
            this.data = new byte[this.length];
            System.arraycopy( data, 2, this.data, 0, this.length );
        }
    }

    @Override
    public String toString() {
        // At most the first 100 bytes are shown.
        return new StringBuilder().append( "Packet ("
                + this.length + "): " ).append( this.length < 100 ? HexUtils.format(
                this.data, this.length ) : HexUtils.format(
                this.data, 100 ) ).toString();
    }
}
