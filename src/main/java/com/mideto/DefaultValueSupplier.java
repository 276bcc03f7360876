package com.mideto;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.util.function.Supplier;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.charset.CharsetEncoders;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.output.BrokenOutputStream;
import org.apache.commons.io.output.BrokenWriter;

public final class DefaultValueSupplier
implements Supplier {
    public DefaultValueSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        // Kinds 0 to 9 make a fresh factory call. Kinds above 9, and negatives, all fall to the
        // last branch, so only 0 to 9 select distinct results.
        switch (kind) {
            case 0:
                return new BrokenInputStream();
            case 1:
                return new BrokenOutputStream();
            case 2:
                return new BrokenReader();
            case 3:
                return new BrokenWriter();
            case 4:
                return CharsetEncoders.toCharsetEncoder(null);
            case 5:
                return PathUtils.getTempDirectory();
            case 6:
                return IOUtils.byteArray();
            case 7:
                return IOUtils.byteArray();
            case 8:
                return new char[IOUtils.DEFAULT_BUFFER_SIZE];
            case 9:
                return new byte[1];
            default:
                return null; // Utf8Old.Cache is package-private, so no cache is made
        }
    }

    public final int kind;
}
