/*
 * Holds one string, lastSyncAt_, read through getLastSyncAt and replaced through the static
 * setLastSyncAt. Instances come from the default instance built in the static block, from Builder,
 * from parseFrom or from the l dispatch. That dispatch also creates the parser on first request
 * and caches it.
 */
package app.settings.proto;

import com.google.protobuf.a1_2;
import com.google.protobuf.p0_2;
import com.google.protobuf.v_2;
import com.google.protobuf.w0_2;
import com.google.protobuf.y_2;

import java.io.FileInputStream;

public final class SyncState extends v_2<SyncState, SyncState.Builder> implements p0_2 {

    private static final SyncState DEFAULT_INSTANCE;
    public static final int LASTSYNCAT_FIELD_NUMBER = 1;
    private static volatile w0_2<SyncState> PARSER;
    /**
     * Starts as an empty string, not null, so getLastSyncAt on a fresh or default instance returns
     * an empty string.
     */
    private String lastSyncAt_ = "";

    public static SyncState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SyncState defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SyncState parseFrom(FileInputStream fileInputStream) throws y_2 {
        return (SyncState) v_2.o(
                DEFAULT_INSTANCE, fileInputStream);
    }

    public static final class Builder extends v_2.a_2<SyncState, Builder> implements p0_2 {

        public Builder() {
            super(SyncState.getDefaultInstance());
        }
    }

    @Override
    public final Object l(v_2.f_2 methodToInvoke) {
        // Ordinal 2 yields an a1_2 over the single name lastSyncAt_. The others give byte 1, null,
        // a new message, a new Builder, the default instance or the cached parser, and unknown
        // ordinals throw.
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = new Object[]{"lastSyncAt_"};
                return new a1_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SyncState();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                w0_2<SyncState> parser = PARSER;
                // Double-checked locking: only one parser is stored even if several threads arrive
                // at once.
                if (parser == null) {
                    synchronized (SyncState.class) {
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
        SyncState defaultInstance = new SyncState();
        DEFAULT_INSTANCE = defaultInstance;
        q(SyncState.class, defaultInstance);
    }

    public static void setLastSyncAt(SyncState syncState, String str) {
        // Both getClass() calls throw NullPointerException on null, so this setter never makes the
        // field null; the string is stored as given, with no format check.
        syncState.getClass();
        str.getClass();
        syncState.lastSyncAt_ = str;
    }

    public final String getLastSyncAt() {
        return this.lastSyncAt_;
    }
}
