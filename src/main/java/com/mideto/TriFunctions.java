/*
 * Composes an IOTriFunction with a following IOFunction, so that the result of the three-argument
 * call is passed on to after.
 */
package com.mideto;

import java.io.IOException;
import java.util.Objects;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

public abstract class TriFunctions {
    public static IOTriFunction andThen(IOTriFunction function, IOFunction after) {
        // Checked eagerly, so a null after fails at composition rather than on the first call.
        Objects.requireNonNull(after);
        return (t, u, v) -> applyThrows(function, after, t, u, v);
    }

    public static Object applyThrows(IOTriFunction iOTriFunction, IOFunction iOFunction, Object obj, Object obj2, Object obj3) throws IOException {
        return iOFunction.apply(iOTriFunction.apply(obj, obj2, obj3));
    }
}
