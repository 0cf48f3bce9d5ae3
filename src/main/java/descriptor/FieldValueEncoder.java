package descriptor;

import java.io.IOException;

import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Encodes one typed field value under its descriptor. Each call returns the context, so calls can be chained.
 */
public interface FieldValueEncoder {
    ObjectEncoderContext encodeBoolean(FieldDescriptor descriptor, boolean value) throws IOException;

    ObjectEncoderContext encodeInt(FieldDescriptor descriptor, int value) throws IOException;

    ObjectEncoderContext encodeLong(FieldDescriptor descriptor, long value) throws IOException;

    ObjectEncoderContext encodeObject(FieldDescriptor descriptor, Object value) throws IOException;
}
