/*
 * Sets up the generic firmware source with a fixed list address and the category name Additional;
 * loading and parsing are inherited unchanged.
 */
package com.mideto;

/**
 * The second firmware list, in the format of the generic one, shown under its own category.
 */
public final class AdditionalFirmwareSource extends GenericFirmwareSource {
    public AdditionalFirmwareSource() {
        super("https://downloads.example/firmware/additional_list.json", "Additional");
    }
}
