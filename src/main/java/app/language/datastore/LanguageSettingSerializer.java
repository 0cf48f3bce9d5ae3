/*
 * Reads and writes ChapterInfo protobuf messages for the store. Reading parses the whole input
 * stream, writing hands the message to the store's output stream, and getDefaultValue returns one
 * cached default instance.
 */
package app.language.datastore;

import com.google.protobuf.y_2;

import core.Unit;

import internal.ParamChecksKt;

import java.io.FileInputStream;
import java.io.IOException;

import app.settings.proto.ChapterInfo;

import store.CorruptionException;
import store.DataSerializer;
import store.FileStore;

public final class LanguageSettingSerializer implements DataSerializer {
    /**
     * Holds no state, so a single shared instance is enough.
     */
    public static final LanguageSettingSerializer INSTANCE = new LanguageSettingSerializer();
    public static final ChapterInfo DEFAULT_VALUE;

    static {
        ChapterInfo defaultInstance = ChapterInfo.getDefaultInstance();
        // Class initialization throws if getDefaultInstance returns null.
        ParamChecksKt.checkNotNullExpressionValue(defaultInstance, "getDefaultInstance()");
        DEFAULT_VALUE = defaultInstance;
    }

    @Override
    public Object getDefaultValue() {
        return DEFAULT_VALUE;
    }

    @Override
    public Object readFrom(FileInputStream fileInputStream) throws CorruptionException {
        try {
            return ChapterInfo.parseFrom(fileInputStream);
        } catch (y_2 e) {
            // Parse failures surface as CorruptionException with the original exception attached
            // as the cause, so the store sees corruption rather than a raw parse error.
            throw new CorruptionException("Cannot read proto.", e);
        }
    }

    @Override
    public Unit writeTo(Object chapterInfo, FileStore.StoreOutputStream output) throws IOException {
        ((ChapterInfo) chapterInfo).k(output);
        // Returns Unit once the write finishes; I/O errors propagate as IOException.
        return Unit.INSTANCE;
    }
}
