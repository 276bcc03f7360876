/*
 * Packs several unrelated single-method behaviours into one object, with a fixed mode picking
 * which one is in effect. The combinators (and, or, negate, andThen, compose) and the as* views
 * all defer to the Commons IO defaults, which call back into test, apply or get. Mode therefore
 * reaches them only through those three methods. A caller must use a mode that suits the method it
 * calls, because apply casts its argument according to mode.
 */
package com.mideto;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOUnaryOperator;
import org.apache.commons.io.input.UnsynchronizedByteArrayInputStream;
import org.apache.commons.io.output.NullOutputStream;
import org.apache.commons.io.output.ThresholdingOutputStream;
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream;

/**
 * One class serving several functional interfaces, with mode choosing behaviour. apply: 2 gives a
 * file's last-modified time, 4 identity, others NullOutputStream.INSTANCE. construct: 1 gives
 * ByteArrayInputStream, others UnsynchronizedByteArrayInputStream. getInterpolation: 7 to 12
 * pick Transition interpolators, others the bounce one.
 */
public final class FunctionAdapter implements IOFunction, IOPredicate, IOUnaryOperator, IOSupplier, Interpolator {

    /**
     * Set once in the constructor with no range check, so any int is accepted and unmatched values
     * fall to each switch's default branch.
     */
    public final int mode;

    public FunctionAdapter(final int i) {
        this.mode = i;
    }

    @Override
    public IOPredicate and(final IOPredicate iOPredicate) {
        return IOPredicate.super.and(iOPredicate);
    }

    /**
     * Both branches make the same call, so mode has no effect here. The returned consumer runs
     * apply and passes its output to the given consumer.
     */
    @Override
    public IOConsumer andThen(final java.util.function.Consumer consumer) {
        switch (mode) {
            case 0:
                return IOUnaryOperator.super.andThen(consumer);
            default:
                return IOUnaryOperator.super.andThen(consumer);
        }
    }

    @Override
    public Object apply(final Object o) throws IOException {
        switch (mode) {
            // FileUtils.lastModified gives the time in milliseconds as a long, boxed here. An
            // argument that isn't a File fails with ClassCastException before any file access.
            case 2:
                return FileUtils.lastModified((File) o);
            case 4:
                return UnaryOperatorAdapters.identity(o);
            default:
                // Every mode except 2 and 4 lands here and, as ThresholdingOutputStream's default
                // stream getter does, ignores the argument.
                return NullOutputStream.INSTANCE;
        }
    }

    @Override
    public Function asFunction() {
        switch (mode) {
            case 0:
                return IOUnaryOperator.super.asFunction();
            default:
                return IOUnaryOperator.super.asFunction();
        }
    }

    /**
     * The returned Predicate calls test, so it is true only for null.
     */
    @Override
    public java.util.function.Predicate asPredicate() {
        return IOPredicate.super.asPredicate();
    }

    /**
     * The returned Supplier calls get, so it throws on every call; the NullPointerException is
     * unchecked and passes through unwrapped.
     */
    @Override
    public	java.util.function.Supplier asSupplier() {
        return IOSupplier.super.asSupplier();
    }

    @Override
    public UnaryOperator asUnaryOperator() {
        return IOUnaryOperator.super.asUnaryOperator();
    }

    /**
     * The given function runs first and its output goes to apply, so in mode 2 it must yield a
     * File.
     */
    @Override
    public IOFunction compose(final Function function) {
        switch (mode) {
            case 0:
                return IOUnaryOperator.super.compose(function);
            default:
                return IOUnaryOperator.super.compose(function);
        }
    }

    /**
     * Not an interface method, so callers reach it directly. i2 is the start offset and i3 the
     * length, as both stream constructors take them.
     */
    public InputStream construct(final byte[] bytes, final int i2, final int i3) {
        switch (mode) {
            case 1:
                return new ByteArrayInputStream(bytes, i2, i3);
            default:
                return new UnsynchronizedByteArrayInputStream(bytes, i2, i3);
        }
    }

    /**
     * Ignores mode: every call throws, in the same way through the IOException-declaring signature
     * and through the asSupplier view.
     */
    @Override
    public Object get() throws IOException {
        throw new NullPointerException("input");
    }

    @Override
    public float getInterpolation(final float n) {
        // Modes 7 to 10 pass interpolator ids 0 to 3 in order, while 11 and 12 pass 6 and 5. For
        // example, mode 9 uses id 2 and returns that curve's value at n.
        switch (mode) {
            case 7:
                return Transition.getInterpolator(0, null).getInterpolation(n);
            case 8:
                return Transition.getInterpolator(1, null).getInterpolation(n);
            case 9:
                return Transition.getInterpolator(2, null).getInterpolation(n);
            case 10:
                return Transition.getInterpolator(3, null).getInterpolation(n);
            case 11:
                return Transition.getInterpolator(6, null).getInterpolation(n);
            case 12:
                return Transition.getInterpolator(5, null).getInterpolation(n);
            default:
                // Modes below 7 or above 12 all use the bounce interpolator.
                return Transition.getInterpolator(4, null).getInterpolation(n);
        }
    }

    /**
     * Built on test, so the negated predicate is true for any non-null object.
     */
    @Override
    public IOPredicate negate() {
        return IOPredicate.super.negate();
    }

    @Override
    public IOPredicate or(final IOPredicate iOPredicate) {
        return IOPredicate.super.or(iOPredicate);
    }

    /**
     * Holds in every mode, and is what and, or, negate and asPredicate build on.
     */
    @Override
    public boolean test(final Object o) {
        return o == null;
    }

    @Override
    public IOConsumer andThen(final IOConsumer ioConsumer) {
        switch (mode) {
            case 0:
                return IOUnaryOperator.super.andThen(ioConsumer);
            default:
                return IOUnaryOperator.super.andThen(ioConsumer);
        }
    }

    /**
     * The given function runs first and its output feeds apply, with the same casting rules per
     * mode as a direct call.
     */
    @Override
    public IOFunction compose(final IOFunction ioFunction) {
        switch (mode) {
            case 0:
                return IOUnaryOperator.super.compose(ioFunction);
            default:
                return IOUnaryOperator.super.compose(ioFunction);
        }
    }

    /**
     * The result applies this object first and then the given function to its output.
     */
    @Override
    public IOFunction andThen(final Function function) {
        switch (mode) {
            case 0:
                return IOUnaryOperator.super.andThen(function);
            default:
                return IOUnaryOperator.super.andThen(function);
        }
    }

    /**
     * The returned supplier feeds the supplier's value to apply.
     */
    @Override
    public IOSupplier compose(final java.util.function.Supplier supplier) {
        switch (mode) {
            case 0:
                return IOUnaryOperator.super.compose(supplier);
            default:
                return IOUnaryOperator.super.compose(supplier);
        }
    }

    @Override
    public IOFunction andThen(final IOFunction ioFunction) {
        switch (mode) {
            case 0:
                return IOUnaryOperator.super.andThen(ioFunction);
            default:
                return IOUnaryOperator.super.andThen(ioFunction);
        }
    }

    @Override
    public IOSupplier compose(final IOSupplier ioSupplier) {
        switch (mode) {
            case 0:
                return IOUnaryOperator.super.compose(ioSupplier);
            default:
                return IOUnaryOperator.super.compose(ioSupplier);
        }
    }
}
