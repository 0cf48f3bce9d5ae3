/*
 * Holds one enum setting, stored as its wire number in design_ and exposed as ThemeMode through
 * getDesign and the static setDesign. Instances come from the shared default instance made in the
 * static block, from Builder, from parseFrom or from the l dispatch. That dispatch also creates
 * the parser on first request and caches it.
 */
package app.settings.proto;

import com.google.protobuf.a1_2;
import com.google.protobuf.p0_2;
import com.google.protobuf.v_2;
import com.google.protobuf.w0_2;
import com.google.protobuf.x_2;
import com.google.protobuf.y_2;

import java.io.FileInputStream;

public final class AlriVia extends v_2<AlriVia, AlriVia.Builder> implements p0_2 {

    private static final AlriVia DEFAULT_INSTANCE;
    public static final int DESIGN_FIELD_NUMBER = 1;
    private static volatile w0_2<AlriVia> PARSER;
    /**
     * A raw number rather than the enum, so values from parsed data outside 0 to 2 are kept and
     * read back as UNRECOGNIZED.
     */
    private int design_ = 0;

    public enum ThemeMode implements x_2.a_2 {
        DEVICE(0),
        DARK(1),
        LIGHT(2),
        UNRECOGNIZED(-1);

        public final int number;

        ThemeMode(int value) {
            this.number = value;
        }

        @Override
        public final int d() {
            // UNRECOGNIZED has no number that may be stored, so asking for it throws instead of
            // returning -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.number;
        }
    }

    public static AlriVia getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AlriVia defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AlriVia parseFrom(FileInputStream fileInputStream) throws y_2 {
        return (AlriVia) v_2.o(
                DEFAULT_INSTANCE, fileInputStream);
    }

    public static final class Builder extends v_2.a_2<AlriVia, Builder> implements p0_2 {

        public Builder() {
            super(AlriVia.getDefaultInstance());
        }
    }

    @Override
    public final Object l(v_2.f_2 methodToInvoke) {
        // Returns one object per ordinal: byte 1 for 0, null for 1, and an a1_2 built over the
        // field name list for 2. Ordinal 3 gives a new message, 4 a new Builder, 5 the default
        // instance and 6 the parser; any other ordinal throws.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"design_"};
                return new a1_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new AlriVia();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                w0_2<AlriVia> parser = PARSER;
                // Double-checked locking: because PARSER is volatile, a parser stored inside the
                // lock is visible to threads reading without the lock, and at most one parser is
                // stored.
                if (parser == null) {
                    synchronized (AlriVia.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new v_2.b_2<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        AlriVia defaultInstance = new AlriVia();
        DEFAULT_INSTANCE = defaultInstance;
        q(AlriVia.class, defaultInstance);
    }

    public static void setDesign(AlriVia alriVia, ThemeMode themeMode) {
        // A null target throws NullPointerException here, and a null or UNRECOGNIZED themeMode
        // throws via d(), so design_ only ever receives 0, 1 or 2.
        alriVia.getClass();
        alriVia.design_ = themeMode.d();
    }

    public final ThemeMode getDesign() {
        ThemeMode mode;
        int value = this.design_;
        // 0 maps to DEVICE, 1 to DARK and 2 to LIGHT; any other number, such as 5, maps to
        // UNRECOGNIZED rather than null.
        if (value == 0) {
            mode = ThemeMode.DEVICE;
        } else if (value != 1) {
            mode = value != 2 ? null : ThemeMode.LIGHT;
        } else {
            mode = ThemeMode.DARK;
        }
        return mode == null ? ThemeMode.UNRECOGNIZED : mode;
    }
}
