package com.mideto;

import java.util.function.Function;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOStream;
import org.apache.commons.io.function.Uncheck;

public final class IOFunctionAdapter implements Function {
    public final IOFunction function;
    public final int mode;

    public IOFunctionAdapter(IOFunction iOFunction, int i) {
        mode = i;
        function = iOFunction;
    }

    @Override
    public final Object apply(Object obj) {
        // Every mode applies function to obj through Uncheck.apply; mode 3 also unwraps the
        // IOStream that function returns. Any value outside 0 to 4 uses the last one.
        switch (mode) {
            case 0:
                return Uncheck.apply(function, obj);
            case 1:
                return Uncheck.apply(function, obj);
            case 2:
                return Uncheck.apply(function, obj);
            case 3:
                return ((IOStream) Uncheck.apply(function, obj)).unwrap();
            case 4:
                return Uncheck.apply(function, obj);
            default:
                return Uncheck.apply(function, obj);
        }
    }
}
