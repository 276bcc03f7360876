/*
 * Gives a default timeout of one second.
 */
package com.mideto;

import java.time.Duration;

/** @noinspection unused*/
public abstract class TimeoutConfig {
    public static Duration getDefaultTimeout() {
        return Duration.ofMillis(1000);
    }
}
