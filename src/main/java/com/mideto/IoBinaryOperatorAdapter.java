package com.mideto;

import java.util.function.BinaryOperator;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOStream;

/**
 * Exposes an IOBinaryOperator as a java.util.function BinaryOperator. kind is fixed at
 * construction: 0 uses BinaryOperators.applyUnchecked, 1 and 2 use their own IOStream helpers, and
 * any other value uses the last one.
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
                return BinaryOperators.applyUnchecked(this.iOBinaryOperator, t, u);
            case 1:
                return IOStream.e0(this.iOBinaryOperator, t, u);
            case 2:
                return IOStream.h0(this.iOBinaryOperator, t, u);
            default:
                return IOStream.f0(this.iOBinaryOperator, t, u);
        }
    }
}
