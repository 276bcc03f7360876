/*
 * Provides a clearPathCounters hook whose body leaves the counters untouched.
 */
package com.mideto;

import org.apache.commons.io.file.Counters;

public abstract class PathCounterHelper {

    public static void clearPathCounters( final Counters.PathCounters pathCounters )
    {
    }
}
