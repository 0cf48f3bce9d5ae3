/*
 * JvmName lets Java reach the serializer and alriViaDataStore through class DataStores. The
 * delegate opens designSetting.pd once per process and reads and writes it with AlriViaSerializer.
 * SaveAction supplies the updates that change the design.
 */
@file:JvmName("DataStores")

package store

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import app.settings.proto.AlriVia
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

/** Reads and writes the design (theme) setting as its protobuf message. */
object AlriViaSerializer : Serializer<AlriVia> {
    override val defaultValue: AlriVia = AlriVia.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): AlriVia {
        try {
            return AlriVia.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            // A damaged file surfaces as CorruptionException; the delegate installs no corruption
            // handler, so reading the design fails.
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(t: AlriVia, output: OutputStream) = t.writeTo(output)
}

/** The design setting's DataStore. */
val Context.alriViaDataStore: DataStore<AlriVia> by dataStore("designSetting.pd", AlriViaSerializer)
