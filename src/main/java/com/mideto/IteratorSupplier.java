/*
 * Exposes one IOIterator call as an IOSupplier, so each get advances or probes the shared
 * iterator, and an IOException from it propagates from get.
 */
package com.mideto;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOIterator;
import org.apache.commons.io.function.IOSupplier;

public final class IteratorSupplier implements IOSupplier {

    // 0 supplies next(), any other value supplies hasNext()
    public final int kind;
    public final IOIterator iterator;

    public IteratorSupplier(IOIterator iterator, int kind) {
        this.kind = kind;
        this.iterator = iterator;
    }

    @Override
    public final Object get() throws IOException {
        switch (kind) {
            case 0:
                // Each call consumes one element.
                return this.iterator.next();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Supplier asSupplier() {
        switch (kind) {
            case 0:
                return SupplierHelpers.toJavaSupplier(this);
            default:
                return SupplierHelpers.toJavaSupplier(this);
        }
    }
}
