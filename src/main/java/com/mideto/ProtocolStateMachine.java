/*
 * Checks replies from a device while a wait is open and turns each outcome into a listener event.
 * onData returns false only when no reply is awaited, leaving the data for other handling;
 * otherwise it returns true. A reply shorter than two bytes keeps the wait open. A reply beginning
 * with the two expected bytes closes it with a success event, and any other reply closes it
 * through reportFailure.
 */
package com.mideto;

public final class ProtocolStateMachine {
    public final CommandQueue stream;
    public final AppStateListener listener;
    public volatile boolean awaitingReply;
    /**
     * Only 0 and 1 are handled; any other value makes onData accept data without ending the wait.
     */
    public volatile int state;

    public ProtocolStateMachine(CommandQueue streamService, AppStateListener appStateListener) {
        this.awaitingReply = false;
        this.state = 0;
        this.stream = streamService;
        this.listener = appStateListener;
    }

    public final synchronized boolean onData(byte[] data) {
        if (!this.awaitingReply) {
            return false;
        }
        int len = data.length;

        int id = this.state;
        if (id == 0) {
            if (len < 2) { return true; }
            // A reply starting with two bytes of 121 ('y') ends the wait
            if ((((data[0] & 255) == 121) && ((data[1] & 255) == 121))) {
                this.awaitingReply = false;
                // The event depends on state at this point: 1 gives 1202, and any other value
                // gives 1204.
                if (this.state == 1) {
                    this.listener.notifyEvent(1202);
                } else {
                    this.listener.notifyEvent(1204);
                }
                return true;
            }
        } else if (id == 1) {
            if (len < 2) { return true; }
            if ((((data[0] & 255) == 121) && ((data[1] & 255) == 121))) {
                this.awaitingReply = false;
                if (this.state == 1) {
                    this.listener.notifyEvent(1202);
                } else {
                    this.listener.notifyEvent(1204);
                }
                return true;
            }
        } else {
            return true;
        }
        reportFailure();
        return true;
    }

    /**
     * Ends the wait and sends 1203 in state 1, or 1205 in any other state. onData calls it for a
     * reply of two or more bytes that lacks the expected start.
     */
    public final void reportFailure() {
        this.awaitingReply = false;
        if (this.state == 1) {
            this.listener.notifyEvent(1203);
        } else {
            this.listener.notifyEvent(1205);
        }
    }
}
