/*
 * A countdown timer that ignores ticks and, on finish, abandons the operation it guards if that
 * operation is still waiting. The type selects what target is and which state is checked. Types 0,
 * 1 and any value above 3 get a DelayedAction and reach its target; type 2 gets a DelayedStarter's
 * owner, and type 3 an EraseTask. Every finish path changes nothing if the operation already
 * completed.
 */
package com.mideto;

import android.os.CountDownTimer;

import com.mideto.stm32utils.MainActivity;

public final class TimeoutTimer extends CountDownTimer {

    public final int type;

    public final Object target;

    public TimeoutTimer(DelayedStarter delayedStarter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.type = 2;
        this.target = delayedStarter;
    }

    @Override
    public final void onFinish() {
        switch (this.type) {
            case 0:
                // Only a still-pending handler is reset, so a timer that finishes after the ACK
                // changes nothing. The reset matches the non-ACK path in
                // AckHandler.handleResponse: state 0, pending false, event 1212.
                AckHandler ackHandler = (AckHandler) ((DelayedAction) this.target).target;
                if (ackHandler.pending) {
                    ackHandler.state = 0;
                    ackHandler.pending = false;
                    ackHandler.log.onEvent(1212);
                    return;
                }
                return;
            case 1:
                BootloaderResponseHandler noReplyHandler = (BootloaderResponseHandler) ((DelayedAction) this.target).target;
                // Only state 1 leads to the message and the reset; any other state leaves the
                // handler untouched.
                if (noReplyHandler.state == 1) {
                    noReplyHandler.state = 0;
                    noReplyHandler.enabled = false;
                    MainActivity.showMessage("No reply received, Reset button pressed?");
                    return;
                }
                return;
            case 2:
                // Clearing the owner's active flag makes a later active check fail, so subsequent
                // packets are not consumed.
                if (((DelayedStarter) this.target).owner.active) {
                    ((DelayedStarter) this.target).owner.active = false;
                    ((DelayedStarter) this.target).owner.log.onEvent(1108);
                    return;
                }
                return;
            case 3:
                // EraseTask.start cancels and restarts this timer, so each start gets a fresh 3 s
                // window. A task still active at the end is marked finished (-1), and two events
                // are reported.
                if (((EraseTask) this.target).active) {
                    ((EraseTask) this.target).active = false;
                    ((EraseTask) this.target).state = -1;
                    ((EraseTask) this.target).log.onEvent(1108);
                    ((EraseTask) this.target).log.onEvent(1210);
                    return;
                }
                return;
            default:
                // reportFailure runs only while a reply is still awaited.
                if (((ProtocolStateMachine) ((DelayedAction) this.target).target).awaitingReply) {
                    ((ProtocolStateMachine) ((DelayedAction) this.target).target).reportFailure();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onTick(long millis) {
    }

    /**
     * 3000 ms in total with a 3000 ms interval, so onFinish fires once after 3 s with no earlier
     * tick.
     */
    public TimeoutTimer(EraseTask eraseTask) {
        super(3000, 3000);
        this.type = 3;
        this.target = eraseTask;
    }

    public TimeoutTimer(Runnable runnable, int type) {
        // One second in total and per interval, so onFinish fires once after 1000 ms.
        super(1000, 1000);
        this.type = type;
        this.target = runnable;
    }
}
