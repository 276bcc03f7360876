/*
 * Runnable that starts a TimeoutTimer for itself. It uses 30000 ms when extendedErase is set and
 * 3000 ms otherwise, passing the same value as both time arguments.
 */
package com.mideto;

public final class DelayedStarter implements Runnable {
    public final boolean extendedErase;
    public final ModeController owner;

    public DelayedStarter(ModeController modeController, boolean extendedErase) {
        owner = modeController;
        this.extendedErase = extendedErase;
    }

    @Override
    public final void run() {
        long delay = extendedErase ? 30000L : 3000L;
        new TimeoutTimer(this, delay, delay).start();
    }
}
