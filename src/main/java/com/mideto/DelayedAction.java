/*
 * A Runnable whose type field picks one action on the stored target. Types 0, 1 and any value
 * outside 0 to 5 start a one-second TimeoutTimer that receives this object. The other types slide
 * a FastScroller out of view, forward an event to a listener, append a timestamped line to the
 * console log, or refresh a spinner. The class that target must have depends on type, and a
 * mismatch throws ClassCastException.
 */
package com.mideto;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import com.mideto.stm32utils.MainActivity;
import com.mideto.stm32utils.ui.materialspinner.MaterialSpinner;
import com.mideto.views.recyclerview_fastscroll.views.FastScroller;

import java.util.Date;

// Runnable с несколькими вариантами действия, выбираемыми по type
public final class DelayedAction implements Runnable {
    public final int type;
    public final Object target;

    public DelayedAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // i is the direction multiplier. 1 slides the scroller right by its width, and -1 in
        // right-to-left layouts slides it left; with width 40, offsetX animates to 40, or to -40
        // in RTL.
        int i = 1;
        switch (this.type) {
            case 0:
                new TimeoutTimer(this, 0).start();
                return;
            case 1:
                new TimeoutTimer(this, 1).start();
                return;
            case 2:
                FastScroller fastScroller = (FastScroller) this.target;
                // While the user is dragging, the hide animation is skipped so the scroller stays
                // visible.
                if (!fastScroller.dragging) {
                    Animator animator = fastScroller.animator;
                    if (animator != null) {
                        // Cancelling any running animation first keeps two animators from driving
                        // offsetX at once.
                        animator.cancel();
                    }
                    int i2 = fastScroller.width;
                    if (LayoutUtils.isRtl(fastScroller.recyclerView.getResources())) {
                        i = -1;
                    }
                    fastScroller.animator = ObjectAnimator.ofInt(fastScroller, "offsetX", new int[]{i2 * i});
                    fastScroller.animator.setInterpolator(new FastOutLinearInInterpolator());
                    fastScroller.animator.setDuration(200L);
                    fastScroller.animator.start();
                    return;
                }
                return;
            case 3:
                // The scan task's owner must be a BluetoothUsbManager, and event 22 is sent only
                // when it has a listener.
                if (((BluetoothUsbManager) ((UsbDeviceScanTask) this.target).owner).listener != null) {
                    ((BluetoothUsbManager) ((UsbDeviceScanTask) this.target).owner).listener.onEvent(22);
                    return;
                }
                return;
            case 4:
                ConsoleLog consoleLog = MainActivity.instance.console;
                String str = (String) this.target;
                // The line is added as HTML: a grey timestamp, then the message, then a line
                // break; the log is then trimmed and redrawn.
                consoleLog.html += "<font color=\"#707070\">" + consoleLog.timeFormat.format(new Date()) + "</font> " + str + "<br/>";
                consoleLog.trimLog();
                consoleLog.refresh();
                return;
            case 5:
                ((MaterialSpinner) this.target).update();
                return;
            default:
                new TimeoutTimer(this, 4).start();
                return;
        }
    }
}
