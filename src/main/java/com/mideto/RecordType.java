/*
 * Maps an Intel HEX record type byte to a constant and back.
 */
package com.mideto;

/**
 * Intel HEX record types that HexFileParser reads.
 */
public enum RecordType {
    DATA(0),
    END_OF_FILE(1),
    EXTENDED_SEGMENT_ADDRESS(2),
    EXTENDED_LINEAR_ADDRESS(4),
    START_LINEAR_ADDRESS(5);

    private final int code;

    RecordType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Searches the five constants in order. A code that is not listed, such as 3, throws
     * IllegalArgumentException rather than returning null.
     */
    public static RecordType of(int code) {
        for (RecordType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown record type: " + code);
    }
}
