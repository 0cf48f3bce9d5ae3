/*
 * Supplies the default, write and read steps for MyBooksMenuTypes: a returns the protobuf default
 * instance, b writes a value to the output through k, and c parses a value from a stream.
 */
package settings.store;

import com.google.protobuf.InvalidProtocolBufferException;

import de.j_2;

import java.io.FileInputStream;
import java.io.IOException;

import menusetting.MyBooksMenuTypes;

import qd.w_2;

import w0.m_2;
import w0.q_2;

public final class SettingsSerializer implements m_2 {

    public static final SettingsSerializer INSTANCE = new SettingsSerializer();
    public static final MyBooksMenuTypes defaultInstance;

    static {
        // Taken once when the class loads, so a always returns the same object.
        MyBooksMenuTypes instance = MyBooksMenuTypes.getDefaultInstance();
        j_2.e(instance, "getDefaultInstance()");
        defaultInstance = instance;
    }

    @Override
    public final Object a() {
        return defaultInstance;
    }

    @Override
    public final w_2 b(Object t, q_2.b_2 output) throws IOException {
        ((MyBooksMenuTypes) t).k(output);
        return w_2.a;
    }

    @Override
    public final Object c(FileInputStream input) throws w0.a_2 {
        try {
            return MyBooksMenuTypes.parseFrom(input);
        } catch (InvalidProtocolBufferException e) {
            // A malformed stream surfaces as w0.a_2, with the protobuf error kept as its cause.
            throw new w0.a_2("Cannot read proto.", e);
        }
    }
}
