/*
 * Formats at least 32 option bytes as an HTML snippet: a header row of column names, then a
 * colored row in hex. That row shows two single bits and the low byte of the first word, then a
 * second 32-bit word and a 16-bit value. A null or shorter array returns a fixed notice instead.
 */
package com.mideto;

public final class OptionByteFormatter implements OptionFormatter {
    @Override
    public final String format(byte[] bytes) {
        if (bytes == null || bytes.length < 32) {
            return "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Not red. Read Protection enabled?";
        }

        // Each word is built little-endian from two 16-bit halves four bytes apart: bytes 0-1 then
        // 4-5, and bytes 8-9 then 12-13. For example, bytes 0, 1, 4, 5 = AA 01 00 80 give
        // 0x800001AA, so bit 31 is 1, bit 8 is 1 and the low byte prints as 0xAA.
        int intVal = (bytes[0] & 255) | ((bytes[1] & 255) << 8) | ((bytes[5] & 255) << 24) | ((bytes[4] & 255) << 16);
        int intVal2 = ((bytes[9] & 255) << 8) | (bytes[8] & 255) | ((bytes[13] & 255) << 24) | ((bytes[12] & 255) << 16);
        int intVal3 = (bytes[16] & 255) | ((bytes[17] & 255) << 8);

        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder append = stringBuilder.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;nBOOT1 WPRMOD   RDP    WRPROT1 WRPROT2<br/>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;     <font color=\"#cccc33\">");

        // Bit 31 and bit 8 of the first word
        append.append(((intVal >> 31) & 1) == 1 ? "1" : "0");
        append.append("      ");
        append.append(((intVal >> 8) & 1) == 1 ? "1" : "0");

        append.append("  0x");
        append.append(String.format("%1$02X", Integer.valueOf(intVal & 255)).toUpperCase());
        append.append(" 0x");
        append.append(String.format("%1$08X", Integer.valueOf(intVal2)).toUpperCase());
        append.append("  0x");
        append.append(String.format("%1$04X", Integer.valueOf(intVal3)).toUpperCase());
        append.append("</font>");

        String sb = append.toString();
        // Space pairs become &nbsp;&nbsp; so HTML keeps the column alignment. A single space stays
        // as it is.
        return sb.replace("  ", "&nbsp;&nbsp;").replace("  ", "&nbsp;&nbsp;");
    }
}
