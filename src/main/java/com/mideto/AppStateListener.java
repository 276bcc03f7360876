/*
 * Routes every callback name to one method: the three defaults pass their int unchanged to
 * onStateChanged, so an implementer overrides only that one and receives states and events alike.
 */
package com.mideto;

/**
 * Receives the app's numeric state and protocol events. The code calls it under several names;
 * each one reaches the implementer's single onStateChanged.
 */
public interface AppStateListener {
    void onStateChanged(int state);

    default void onEvent(int event) {
        onStateChanged(event);
    }

    default void notifyEvent(int event) {
        onStateChanged(event);
    }

    default void record(int event) {
        onStateChanged(event);
    }
}
