package com.mideto;

public final class DelayedStarter implements Runnable {
    public final boolean fastMode;
    public final ModeController owner;

    public DelayedStarter(ModeController modeController, boolean z) {
        owner = modeController;
        fastMode = z;
    }

    @Override
    public final void run() {
        // true selects 30000 ms, false selects 3000 ms. The same value is passed as both timer
        // arguments.
        long delay = fastMode ? 30000L : 3000L;
        new TimeoutTimer(this, delay, delay).start();
    }
}
