/*
 * Invoking the use case gives the event source's flow of ChapterInfo unchanged.
 */
package app.base

import app.settings.proto.ChapterInfo
import datasource.EventSource
import kotlinx.coroutines.flow.Flow

/**
 * Reads the stored language setting through its event source.
 */
class UseCase(private val eventSource: EventSource) {
    operator fun invoke(): Flow<ChapterInfo> = eventSource.getFlow()
}
