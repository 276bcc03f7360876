package com.mideto;

import java.util.Date;

public class MessageRecord {
    public volatile String title;
    public volatile String body;

    /**
     * The default is the epoch, 0 ms, until a real time is assigned.
     */
    public volatile Date timestamp = new Date(0L);

    public void setTitle(String title) {
    }
}
