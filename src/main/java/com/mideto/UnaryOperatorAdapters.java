/*
 * Static helpers around commons-io unary operators.
 */
package com.mideto;

import java.util.function.UnaryOperator;

import org.apache.commons.io.function.IOUnaryOperator;
import org.apache.commons.io.function.Uncheck;

public abstract class UnaryOperatorAdapters {

    public static UnaryOperator uncheckedUnaryOperator(IOUnaryOperator operator) {
        // Uncheck.apply rethrows an IOException from operator as UncheckedIOException, so the
        // result fits a plain UnaryOperator.
        return(Object value) -> Uncheck.apply(operator, value);
    }

    public static IOUnaryOperator identityOperator() {
        return new FunctionAdapter(4);
    }

    /**
     * Returns its argument unchanged, null included.
     */
    public static Object identity(Object object) {
        return object;
    }
}
