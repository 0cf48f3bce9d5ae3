/*
 * Contract for the last sync time: observed as a flow of SyncInfo, saved from a LocalDateTime, and
 * deleted outright.
 */
package app.sync2

import java.time.LocalDateTime
import jp.co.talvaza.activity.data.syncInfo.entity.SyncInfo
import kotlinx.coroutines.flow.Flow

/**
 * 同期情報 (最終同期日時) の取得/保存
 */
interface SyncRepository {
    fun observeSettings(): Flow<SyncInfo>

    suspend fun saveLastSyncAt(lastSyncAt: LocalDateTime)

    /** Forgets the last sync time (logout). */
    suspend fun deleteSyncInfo()
}
