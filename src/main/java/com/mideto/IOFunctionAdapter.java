package com.mideto;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;

public final class IOFunctionAdapter implements Function {
    public final IOFunction function;
    public final int mode;

    public IOFunctionAdapter(IOFunction iOFunction, int i) {
        mode = i;
        function = iOFunction;
    }

    @Override
    public final Object apply(Object obj) {
        // mode picks the static helper that receives function and obj. Any value outside 0 to 4
        // uses the last one.
        switch (mode) {
            case 0:
                return org.apache.commons.io.function.g.n(function, obj);
            case 1:
                return IOStream.T(function, obj);
            case 2:
                return IOStream.Z(function, obj);
            case 3:
                return IOStream.R(function, obj);
            case 4:
                return IOStream.U(function, obj);
            default:
                return IOStream.S(function, obj);
        }
    }
}
