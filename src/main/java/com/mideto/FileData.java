/*
 * A single volatile reference, so a reader sees the latest array assigned, though not later writes
 * into its elements.
 */
package com.mideto;

/**
 * The image to flash, or the memory just read from the chip.
 */
public final class FileData {
    public volatile byte[] data;
}
