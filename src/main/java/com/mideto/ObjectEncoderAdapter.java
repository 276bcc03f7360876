package com.mideto;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

/**
 * When type is 0, the first helper is used. Any other value uses the protobuf builder helper. n
 * must be an ObjectEncoderContext.
 */
public final class ObjectEncoderAdapter implements ObjectEncoder {
    public final int type;

    public ObjectEncoderAdapter(final int t) {
        type = t;
    }

    @Override
    public final void encode(final Object o, final Object n) {
        switch (type) {
            case 0 -> JsonDataEncoderBuilder.b(o, (ObjectEncoderContext) n);
            default -> ProtobufEncoder.Builder.a(o, (ObjectEncoderContext) n);
        }
    }
}
