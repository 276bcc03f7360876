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
        // Each get makes a fresh factory call. Kind values above 9, and negatives, all fall to the
        // last branch, so only 0 to 9 select distinct results.
        switch (kind) {
            case 0:
                return BrokenInputStream.c();
            case 1:
                return BrokenOutputStream.c();
            case 2:
                return BrokenReader.b();
            case 3:
                return BrokenWriter.c();
            case 4:
                return CharsetEncoders.a();
            case 5:
                return PathUtils.getTempDirectory();
            case 6:
                return IOUtils.getScratchByteArrayWriteOnly();
            case 7:
                return IOUtils.byteArray();
            case 8:
                return IOUtils.d();
            case 9:
                return ReadAheadInputStream.c();
            default:
                return Utf8Old.a();
        }
    }

    public final int kind;
}
