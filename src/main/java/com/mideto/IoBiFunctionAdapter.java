/*
 * Adapts an IOBiFunction to a java.util.function.BiFunction so that it can be passed where checked
 * IOExceptions may not be thrown, and the mode chosen at construction selects which helper makes
 * the call.
 */
package com.mideto;

import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.Uncheck;

public final class IoBiFunctionAdapter implements BiFunction {
    public final int mode;
    public final IOBiFunction function;

    public IoBiFunctionAdapter(IOBiFunction function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object apply(Object t, Object u) {
        // Mode 0 goes through IoBiFunctions.applyUnchecked, and any other mode through
        // Uncheck.apply directly. Arguments pass unchanged.
        switch (mode) {
            case 0:
                return IoBiFunctions.applyUnchecked(function, t, u);
            default:
                // Uncheck.apply rethrows an IOException from the function as an
                // UncheckedIOException.
                return Uncheck.apply(function, t, u);
        }
    }
}
