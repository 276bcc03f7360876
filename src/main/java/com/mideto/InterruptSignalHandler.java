/*
 * Signal handler whose handle method is empty, so a delivered signal has no effect.
 */
package com.mideto;

import sun.misc.Signal;
import sun.misc.SignalHandler;

public final class InterruptSignalHandler implements SignalHandler {
    @Override
    public void handle(final Signal signal) {
    }
}
