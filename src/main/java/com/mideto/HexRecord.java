/*
 * Reads one record from a HexReader: a byte count, a 16-bit address, a type, count data bytes and
 * a checksum byte, then throws IllegalArgumentException if the checksum does not match.
 */
package com.mideto;

public final class HexRecord
{
   public final short count;
   public final int address;
   public final RecordType type;
   public final short[] data;

   public HexRecord(HexReader reader) {
       count = reader.readByte();
       // The first byte read is the high byte, so 0x12 followed by 0x34 gives address 0x1234.
       address = (reader.readByte() << 8) + reader.readByte();
       type = RecordType.of(reader.readByte());
       data = new short[count];
       for(int i = 0; i < count; i++)
           data[i] = reader.readByte();
       // checksum
       final short expected = reader.readByte();

       // The checksum is computed and verified against the record's checksum byte
       short checksum = count;
       checksum = (short)((checksum + (address >> 8)) & 0x00FF);
       checksum = (short)((checksum + (address & 0x00FF)) & 0x00FF);
       checksum = (short)((checksum + type.getCode()) & 0x00FF );

       for(int i = 0; i < count; i++)
           checksum = (short)((checksum + data[i]) & 0x00FF);

       // A record is valid only when all its bytes plus the checksum add up to zero modulo 256.
       // For example, count 2, address 0x0010, type code 0 and data 1, 2 sum to 0x15, so the
       // expected byte must be 0xEB.
       if (((checksum + expected) & 0x00FF) != 0)
           throw new IllegalArgumentException("Invalid record checksum at address 0x" + Integer.toHexString(address));
   }
}
