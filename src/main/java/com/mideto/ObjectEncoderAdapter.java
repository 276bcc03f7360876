package com.mideto;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

/**
 * Both types throw as the builders' default fallback encoder does: type 0 as the JSON builder's,
 * any other value as the protobuf builder's. n is not used.
 */
public final class ObjectEncoderAdapter implements ObjectEncoder {
    public final int type;

    public ObjectEncoderAdapter(final int t) {
        type = t;
    }

    @Override
    public final void encode(final Object o, final Object n) {
        switch (type) {
            case 0 -> throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
            default -> throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
        }
    }
}
