/*
 * Wraps a flow of sync-state protos as a Flow of SyncInfo, parsing each value's lastSyncAt text
 * into a local date-time. Nothing runs until collect is called, and each upstream value yields
 * exactly one downstream SyncInfo.
 */
package app.sync2

import app.settings.proto.SyncState as SyncInfoDto
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import jp.co.talvaza.activity.data.syncInfo.entity.SyncInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * SyncInfoDto の最終同期日時を SyncInfo に変換する Flow
 */
class SyncInfoMapFlow(
    private val upstream: Flow<SyncInfoDto>,
    private val repository: SyncRepositoryImpl
) : Flow<SyncInfo> {

    override suspend fun collect(collector: FlowCollector<SyncInfo>) {
        upstream.collect(SyncInfoMapCollector(collector, repository))
    }

    private class SyncInfoMapCollector(
        private val downstream: FlowCollector<SyncInfo>,
        private val repository: SyncRepositoryImpl
    ) : FlowCollector<SyncInfoDto> {
        override suspend fun emit(value: SyncInfoDto) {
            // 解析できない日時は null とする
            val lastModified: LocalDateTime? = try {
                // The pattern takes no fraction or zone, so a text with milliseconds or an offset
                // throws here and becomes a null lastModified rather than an error.
                LocalDateTime.parse(value.lastSyncAt, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
            } catch (e: DateTimeParseException) {
                null
            }
            // 変換して渡す
            downstream.emit(SyncInfo(lastModified))
        }
    }
}
