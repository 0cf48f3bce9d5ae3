/*
 * Holds one enum setting, language_, stored as its wire number and exposed as Request through
 * getLanguage and the static setLanguage. Objects come from the single default instance built in
 * the static block, from Builder, from parseFrom or from the l dispatch. That dispatch also
 * creates the parser on first request and caches it in PARSER.
 */
package app.settings.proto;

import com.google.protobuf.a1_2;
import com.google.protobuf.p0_2;
import com.google.protobuf.v_2;
import com.google.protobuf.w0_2;
import com.google.protobuf.x_2;
import com.google.protobuf.y_2;

import java.io.FileInputStream;

public final class ChapterInfo extends v_2<ChapterInfo, ChapterInfo.Builder> implements p0_2 {

    private static final ChapterInfo DEFAULT_INSTANCE;
    public static final int LANGUAGE_FIELD_NUMBER = 1;
    private static volatile w0_2<ChapterInfo> PARSER;
    /**
     * Kept as an int so numbers other than 0 and 1 survive parsing and read back as UNRECOGNIZED.
     */
    private int language_ = 0;

    public enum Request implements x_2.a_2 {
        JA(0),
        EN(1),
        UNRECOGNIZED(-1);

        public final int number;

        Request(int value) {
            this.number = value;
        }

        @Override
        public final int d() {
            // Guards the -1 placeholder: only JA and EN have numbers that may be stored.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return this.number;
        }
    }

    public static ChapterInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ChapterInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ChapterInfo parseFrom(FileInputStream fileInputStream) throws y_2 {
        return (ChapterInfo) v_2.o(
                DEFAULT_INSTANCE, fileInputStream);
    }

    public static final class Builder extends v_2.a_2<ChapterInfo, Builder> implements p0_2 {

        public Builder() {
            super(ChapterInfo.getDefaultInstance());
        }
    }

    @Override
    public final Object l(v_2.f_2 methodToInvoke) {
        // Each ordinal yields one object, in order: byte 1, null, an a1_2 over the single field
        // name, a fresh message, a fresh Builder, the default instance, then the cached parser.
        // Any other ordinal throws UnsupportedOperationException.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"language_"};
                return new a1_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ChapterInfo();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                w0_2<ChapterInfo> parser = PARSER;
                // The unlocked read serves the common case; the second read under the class lock
                // stops two threads that both saw null from each storing a parser.
                if (parser == null) {
                    synchronized (ChapterInfo.class) {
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
        // Built once at class load, before any getter, Builder or parseFrom call can ask for it.
        ChapterInfo defaultInstance = new ChapterInfo();
        DEFAULT_INSTANCE = defaultInstance;
        q(ChapterInfo.class, defaultInstance);
    }

    public static void setLanguage(ChapterInfo chapterInfo, Request request) {
        // A null chapterInfo or request throws NullPointerException, and UNRECOGNIZED throws in
        // d(), so only 0 or 1 is ever written.
        chapterInfo.getClass();
        chapterInfo.language_ = request.d();
    }

    public final Request getLanguage() {
        Request request;
        int value = this.language_;
        // Only 0 and 1 have constants; 2, for example, yields UNRECOGNIZED, never null.
        if (value == 0) {
            request = Request.JA;
        } else if (value != 1) {
            request = null;
        } else {
            request = Request.EN;
        }
        return request == null ? Request.UNRECOGNIZED : request;
    }
}
