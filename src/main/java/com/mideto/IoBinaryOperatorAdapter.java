package com.mideto;

import java.util.function.BinaryOperator;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.Uncheck;

/**
 * Exposes an IOBinaryOperator as a java.util.function BinaryOperator. kind is fixed at
 * construction: 0 uses IoBiFunctions.applyUnchecked, and 1, 2 and any other value call
 * Uncheck.apply directly, as IOStream.reduce does.
 */
public final class IoBinaryOperatorAdapter implements BinaryOperator {

    // selects which unchecked application of the operator is used
    public final int kind;
    public final IOBinaryOperator iOBinaryOperator;

    public IoBinaryOperatorAdapter(IOBinaryOperator iOBinaryOperator, int kind) {
        this.kind = kind;
        this.iOBinaryOperator = iOBinaryOperator;
    }

    @Override
    public final Object apply(Object t, Object u) {
        switch (kind) {
            case 0:
                return IoBiFunctions.applyUnchecked(this.iOBinaryOperator, t, u);
            case 1:
                return Uncheck.apply(this.iOBinaryOperator, t, u);
            case 2:
                return Uncheck.apply(this.iOBinaryOperator, t, u);
            default:
                return Uncheck.apply(this.iOBinaryOperator, t, u);
        }
    }
}
