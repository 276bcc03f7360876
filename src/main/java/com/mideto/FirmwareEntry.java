/*
 * One downloadable version of a firmware: its shown name, its download url and a checked flag that
 * starts false unless a value is given.
 */
package com.mideto;

public final class FirmwareEntry {
    public final String url;
    public final String name;
    public boolean checked;

    public FirmwareEntry(final String n, final String u) {
        name = n;
        url = u;
        checked = false;
    }

    @SuppressWarnings("unused")
    public FirmwareEntry(final String n, final String u, final long r, final boolean s) {
        name = n;
        url = u;
        checked = s;
    }
}
