/*
 * Holds a firmware list's address, category and time as volatile fields for use across threads.
 */
package com.mideto;

import java.util.Date;

public class FirmwareSource {
    public volatile String url;
    public volatile String category;

    /**
     * The default is the epoch, 0 ms, until a real time is assigned.
     */
    public volatile Date timestamp = new Date(0L);

    /**
     * Empty in this class, so a plain FirmwareSource ignores any list it is given.
     */
    public void loadList(String json) {
    }
}
