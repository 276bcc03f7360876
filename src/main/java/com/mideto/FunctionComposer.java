package com.mideto;

import java.io.IOException;
import java.util.Objects;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;

public abstract class FunctionComposer {
    /**
     * A null after fails here, when composing, rather than on first apply. The composition comes
     * from the IOQuadFunction default, so a null function also fails here.
     */
    public static IOQuadFunction andThen(IOQuadFunction function, IOFunction after) {
        Objects.requireNonNull(after);
        return function.andThen(after);
    }

    /**
     * Runs the four-argument function first, then feeds its result into iOFunction.
     */
    public static Object apply(IOQuadFunction iOQuadFunction, IOFunction iOFunction, Object obj, Object obj2, Object obj3, Object obj4) throws IOException {
        return iOFunction.apply(iOQuadFunction.apply(obj, obj2, obj3, obj4));
    }
}
