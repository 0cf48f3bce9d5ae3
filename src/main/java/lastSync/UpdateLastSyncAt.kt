/*
 * Stores the device's current local date-time, which has no time zone, as the last sync time;
 * execute is a suspend function, so it must run inside a coroutine.
 */
package lastSync

import app.sync2.SyncRepository
import app.sync2.SyncRepositoryImpl
import java.time.LocalDateTime

/**
 * 最終同期日時を現在時刻で更新する
 */
class UpdateLastSyncAt(
    syncRepository: SyncRepositoryImpl,
) {
    private val syncRepository: SyncRepository = syncRepository

    suspend fun execute() {
        syncRepository.saveLastSyncAt(LocalDateTime.now())
    }
}
