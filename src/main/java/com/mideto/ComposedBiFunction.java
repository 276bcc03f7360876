/*
 * Joins an IOBiFunction with a following IOFunction into a single IOBiFunction, and each call is
 * handed to the IoBiFunctions helpers together with the two stored parts.
 */
package com.mideto;

import java.io.IOException;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

public final class ComposedBiFunction
implements
IOBiFunction {
    public final IOBiFunction first;
    public final IOFunction second;

    public ComposedBiFunction(IOBiFunction iOBiFunction, IOFunction iOFunction) {
        this.first = iOBiFunction;
        this.second = iOFunction;
    }

    @Override
    public final Object apply(Object obj, Object obj2) throws IOException {
        // Both arguments reach IoBiFunctions.applyAndThen unchanged, along with first and second,
        // and any IOException it throws propagates to the caller.
        return IoBiFunctions.applyAndThen(this.first, this.second, obj, obj2);
    }

    @Override
    public final IOBiFunction andThen(IOFunction iOFunction) {
        return IoBiFunctions.andThen(this, iOFunction);
    }

    @Override
    public final BiFunction asBiFunction() {
        return IoBiFunctions.asBiFunction(this);
    }
}
