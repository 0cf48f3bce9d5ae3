/*
 * Abstracts where the locale setting lives behind one suspending write and one observable flow.
 */
package datasource

import app.ext.LocaleSettingFlow
import app.settings.proto.ChapterInfo

/**
 * The stored language: emit saves it, getFlow reads it.
 */
interface EventSource {
    suspend fun emit(request: ChapterInfo.Request)

    fun getFlow(): LocaleSettingFlow
}
