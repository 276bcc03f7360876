/*
 * Walks a hex string two digits per call, after dropping its first character.
 */
package com.mideto;

import java.util.regex.Pattern;

public final class HexReader {

    public static final Pattern HEX_PATTERN = Pattern.compile("^[0-9A-Fa-f]+$");
    public String text;

    public HexReader(String text) {
        this.text = text.substring(1);
        HEX_PATTERN.matcher(this.text);
    }

    public final short readByte() {
        // With "1a2b" left, returns 26 and keeps "2b".
        short s = Short.parseShort(this.text.substring(0, 2).toUpperCase(), 16);
        this.text = this.text.substring(2);
        return s;
    }

}
