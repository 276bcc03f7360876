/*
 * Encodes a value into the Firebase ValueEncoderContext n: type 0 adds o as a String and every
 * other type adds it as a Boolean, so an o of another class throws ClassCastException.
 */
package com.mideto;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

public final class ValueEncoderAdapter implements ValueEncoder {
    public final int type;

    public ValueEncoderAdapter(final int t) {
        type = t;
    }

    @Override
    public final void encode(final Object o, final Object n) throws IOException {
        switch (type) {
            case 0 -> ((ValueEncoderContext) n).add((String) o);
            default -> ((ValueEncoderContext) n).add((Boolean) o);
        }
    }
}
