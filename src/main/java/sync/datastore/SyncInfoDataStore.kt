/*
 * Offers the stored SyncState three ways: a flow of the message, a write of the last sync time,
 * and a reset. Writes use updateData, which reads the latest message and replaces it as one step,
 * so setting the time keeps the other fields.
 */
package sync.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import app.settings.proto.SyncState
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow

/** Reads and writes the sync information as its protobuf message. */
object SyncStateSerializer : Serializer<SyncState> {
    override val defaultValue: SyncState = SyncState.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SyncState {
        try {
            return SyncState.parseFrom(input)
        } catch (e: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(t: SyncState, output: OutputStream) = t.writeTo(output)
}

/**
 * The delegate makes one DataStore for syncInfo.pd per process; every SyncInfoDataStore reaches
 * that same instance.
 */
val Context.syncInfoDataStore: DataStore<SyncState> by dataStore("syncInfo.pd", SyncStateSerializer)

/**
 * When the books were last synced, kept as text ("yyyy-MM-dd'T'HH:mm:ss") in a proto DataStore.
 */
class SyncInfoDataStore(private val context: Context) {
    // Emits the current message and then each saved change.
    val syncInfo: Flow<SyncState>
        get() = context.syncInfoDataStore.data

    suspend fun saveLastSyncAt(lastSyncAt: String) {
        context.syncInfoDataStore.updateData { it.toBuilder().setLastSyncAt(lastSyncAt).build() }
    }

    /** Forgets the last sync: the message goes back to its empty state. */
    suspend fun deleteSyncInfo() {
        // clear() resets every field, the last sync time included, to its default.
        context.syncInfoDataStore.updateData { it.toBuilder().clear().build() }
    }
}
