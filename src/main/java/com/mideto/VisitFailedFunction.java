/*
 * IOBiFunction that passes a path and its IOException to a SimplePathVisitor's visitFileFailed and
 * returns the visitor's result. Arguments of other types throw ClassCastException. andThen and
 * asBiFunction delegate to IoBiFunctions.
 */
package com.mideto;

import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BiFunction;

import org.apache.commons.io.file.SimplePathVisitor;
import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

public final class VisitFailedFunction implements IOBiFunction {
    public final SimplePathVisitor visitor;

    public VisitFailedFunction(SimplePathVisitor visitor) {
        this.visitor = visitor;
    }

    public final IOBiFunction andThen(IOFunction iOFunction) {
        return IoBiFunctions.andThen(this, iOFunction);
    }

    public final Object apply(Object obj, Object obj2) throws IOException {
        Path path = (Path) obj;
        IOException iOException = (IOException) obj2;
        return visitor.visitFileFailed(path, iOException);
    }

    public final BiFunction asBiFunction() {
        return IoBiFunctions.asBiFunction(this);
    }
}
