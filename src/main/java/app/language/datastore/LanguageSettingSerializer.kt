/*
 * DataStore serializer for the ChapterInfo protobuf message. defaultValue is what DataStore
 * reports while no file exists, and writeTo writes the message's binary encoding.
 */
package app.language.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.settings.proto.ChapterInfo
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the language setting as its protobuf message.
 */
object LanguageSettingSerializer : Serializer<ChapterInfo> {
    override val defaultValue: ChapterInfo = ChapterInfo.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): ChapterInfo {
        try {
            return ChapterInfo.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // Malformed bytes become a CorruptionException, the type DataStore treats as a corrupt
            // file. The ClientFactory delegate has no corruption handler, so readers receive this
            // error.
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(t: ChapterInfo, output: OutputStream) = t.writeTo(output)
}
