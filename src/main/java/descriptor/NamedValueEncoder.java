package descriptor;

import java.io.IOException;

import encoder.EncodedValue;

/**
 * Encodes values that have no field descriptor, such as flags and strings.
 */
public interface NamedValueEncoder {
    EncodedValue encodeFlag(boolean value) throws IOException;

    EncodedValue encodeString(String value) throws IOException;
}
