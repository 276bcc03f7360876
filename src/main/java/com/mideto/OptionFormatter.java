/*
 * A one-method contract, stored by ProtocolSelector for families that have a formatter.
 */
package com.mideto;

/**
 * Turns the option bytes read from a chip into an HTML line for the log.
 */
public interface OptionFormatter {
    String format(byte[] bytes);
}
