/*
 * Scrolls the shared console ScrollView to its end when run, as posted by ConsoleLog.refresh.
 */
package com.mideto;

import android.view.View;

public final class ScrollToBottomTask implements Runnable {

    @Override
    public final void run() {
        ConsoleLog.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
