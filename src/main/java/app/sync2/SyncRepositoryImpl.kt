/*
 * Forwards to the sync info DataStore: saving turns the time into text first, observing maps the
 * stored data through SyncInfoMapFlow, and deleting goes straight through.
 */
package app.sync2

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import jp.co.talvaza.activity.data.syncInfo.entity.SyncInfo
import kotlinx.coroutines.flow.Flow
import sync.datastore.SyncInfoDataStore

/**
 * Keeps the last sync time in the sync info DataStore as "yyyy-MM-dd'T'HH:mm:ss" text, the form
 * SyncInfoMapFlow reads back.
 */
class SyncRepositoryImpl(
    private val syncDataStore: SyncInfoDataStore
) : SyncRepository {

    override fun observeSettings(): Flow<SyncInfo> = SyncInfoMapFlow(syncDataStore.syncInfo, this)

    override suspend fun saveLastSyncAt(lastSyncAt: LocalDateTime) {
        // The pattern keeps whole seconds only, so 10:15:30.5 is stored as 10:15:30.
        syncDataStore.saveLastSyncAt(lastSyncAt.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))
    }

    override suspend fun deleteSyncInfo() = syncDataStore.deleteSyncInfo()
}
