package descriptor;

import java.io.IOException;

import encoder.EncodedValue;

/**
 * Encodes one typed field value under its descriptor. Each call returns an EncodedValue.
 */
public interface FieldValueEncoder {
    EncodedValue encodeBoolean(FieldDescriptor descriptor, boolean value) throws IOException;

    EncodedValue encodeInt(FieldDescriptor descriptor, int value) throws IOException;

    EncodedValue encodeLong(FieldDescriptor descriptor, long value) throws IOException;

    EncodedValue encodeObject(FieldDescriptor descriptor, Object value) throws IOException;
}
