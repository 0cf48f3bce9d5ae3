/*
 * Forwards a ChapterInfo.Request to the event source and suspends until its emit returns.
 */
package app.languagesetting

import app.settings.proto.ChapterInfo
import datasource.EventSource

/**
 * Saves the language the user picked through its event source.
 */
class LanguageRepository(private val eventSource: EventSource) {
    suspend fun update(request: ChapterInfo.Request) {
        eventSource.emit(request)
    }
}
