/*
 * Checks HexFileParser.readHex on short Intel HEX texts, fed to it as ASCII bytes.
 */
package com.mideto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class HexFileParserTest {

    static byte[] read(String text) throws IOException {
        return new HexFileParser().readHex(new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void readsImageRelativeToFlashStart() throws IOException {
        // The type-04 record sets the upper address to 0x0800, so the 16 data bytes at offset 0
        // sit at 0x08000000 and come back as the first 16 bytes of the image.
        byte[] image = read(":020000040800F2\n:10000000000102030405060708090A0B0C0D0E0F78\n:00000001FF\n");
        byte[] expected = new byte[16];
        for (int i = 0; i < 16; i++) expected[i] = (byte) i;
        assertArrayEquals(expected, image);
    }

    @Test
    public void refusesBadChecksum() {
        // Only the last byte differs. The data record's bytes sum to 0x88 (0x10 plus 0 through
        // 15), so its checksum is 0x100 - 0x88 = 0x78, and 0x79 must be refused.
        assertThrows(IllegalArgumentException.class,
                () -> read(":020000040800F2\n:10000000000102030405060708090A0B0C0D0E0F79\n:00000001FF\n"));
    }
}
