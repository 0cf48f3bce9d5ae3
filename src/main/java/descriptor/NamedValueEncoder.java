/*
 * Encodes a lone boolean or string value, with each call returning a ValueEncoderContext.
 */
package descriptor;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoderContext;

public interface NamedValueEncoder {
    ValueEncoderContext encodeFlag(boolean value) throws IOException;

    ValueEncoderContext encodeString(String value) throws IOException;
}
