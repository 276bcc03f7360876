/*
 * Holds the console's HTML text and shows it in a TextView inside a ScrollView. Writers append to
 * html, call trimLog to cap its size, then call refresh to render it and scroll to the end. The
 * views are static, so every instance and ScrollToBottomTask share the pair passed to the latest
 * constructor.
 */
package com.mideto;

import android.os.Build;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public final class ConsoleLog {
    public static TextView textView;
    public static ScrollView scrollView;
    public volatile String html;
    public volatile SimpleDateFormat timeFormat;

    public ConsoleLog(TextView tv, ScrollView sv) {
        html = "";
        textView = tv;
        scrollView = sv;
        timeFormat = new SimpleDateFormat("HH:mm:ss");
    }

    // Drops the oldest lines so that at most 250 line breaks remain
    public final void trimLog() {
        int requested = 250;
        // Each "<br" removed shortens the text by 3, so the drop in length divided by 3 counts the
        // breaks. For example, 252 breaks give 756 / 3 = 252 and an excess of 2.
        int cnt = (this.html.length() - this.html.replace("<br", "").length()) / 3;
        if (cnt > requested) {
            int excess = cnt - requested;
            int pos = 0;
            for (int i = 0; i < excess; ++i) {
                // Searching from pos + 1 skips the break just found; the kept text starts after
                // the last one found.
                pos = this.html.indexOf("<br", pos + 1);
            }
            // Cutting after the '>' that closes the last found break removes that tag whole. With
            // 252 breaks, the text then starts right after the second one and 250 remain.
            this.html = this.html.substring(this.html.indexOf(">", pos) + 1);
        }
    }

    public final void refresh() {
        // Without both views nothing is rendered, but html keeps its text and can be shown by a
        // later call.
        if ((textView == null) || (scrollView == null)) { return; }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(HtmlUtils.fromHtmlText(html));
        } else {
            textView.setText(Html.fromHtml(html));
        }
        // Posting runs the scroll in a later pass of the view's message queue, after the new text
        // has been set.
        scrollView.post(new ScrollToBottomTask());
        textView.invalidate();
        textView.requestLayout();
    }
}
