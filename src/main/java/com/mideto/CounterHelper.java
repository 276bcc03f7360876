/*
 * Provides a clearCounter hook whose body leaves the counter untouched.
 */
package com.mideto;

import org.apache.commons.io.file.Counters;

public abstract class CounterHelper {

    public static void clearCounter( final Counters.Counter counter )
    {
    }
}
