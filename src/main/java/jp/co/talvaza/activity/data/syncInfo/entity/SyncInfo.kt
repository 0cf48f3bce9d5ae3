package jp.co.talvaza.activity.data.syncInfo.entity

import java.time.LocalDateTime

/**
 * 同期処理で取得した情報.
 *
 * @property lastSyncAt 最終同期日時
 */
data class SyncInfo(
    val lastSyncAt: LocalDateTime?
)
