/*
 * Used by menuSettingDataStore: readFrom parses the whole stream as one message and writeTo writes
 * its bytes. DataStore gives defaultValue while no file exists.
 */
package settings.store

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.settings.proto.MyBooksMenuTypes
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the My books menu setting as its protobuf message; the default instance until
 * something is saved.
 */
object SettingsSerializer : Serializer<MyBooksMenuTypes> {
    override val defaultValue: MyBooksMenuTypes = MyBooksMenuTypes.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): MyBooksMenuTypes {
        try {
            return MyBooksMenuTypes.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // CorruptionException hands the failure to DataStore's corruption handling;
            // menuSettingDataStore installs no handler, so the read fails with it.
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(t: MyBooksMenuTypes, output: OutputStream) = t.writeTo(output)
}
