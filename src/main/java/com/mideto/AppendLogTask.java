/*
 * Adds one entry to the shared console log and redraws it. An optional grey timestamp, then the
 * message, then an optional line break are added to the console's HTML string. The log is then
 * trimmed and the view refreshed.
 */
package com.mideto;

import com.mideto.stm32utils.MainActivity;

import java.util.Date;

/**
 * Appends to MainActivity.instance.console, which must be set before this runs.
 */
public final class AppendLogTask implements Runnable {
    public final String message;
    public final boolean withTimestamp;
    public final boolean newLine;

    public AppendLogTask(String s, boolean ts, boolean newLine) {
        this.message = s;
        this.withTimestamp = ts;
        this.newLine = newLine;
    }

    @Override
    public final void run() {
        ConsoleLog console = MainActivity.instance.console;
        String msg = this.message;
        boolean ts = this.withTimestamp;
        boolean nl = this.newLine;

        // The time comes from the console's formatter, so an entry made at 14:05:09 starts with
        // that text in grey, followed by one space.
        if ( ts ) {
            String timestamp = console.timeFormat.format(new Date());
            console.html += "<font color=\"#707070\">" + timestamp + "</font> ";
        }

        console.html = StringUtils.appendBoth(new StringBuilder(), console.html, msg);

        if ( nl ) {
            console.html = StringUtils.appendBoth(new StringBuilder(), console.html, "<br/>");
        }

        // Trimming before refresh means the rendered log never holds more than 250 line breaks.
        console.trimLog();
        console.refresh();
    }
}
