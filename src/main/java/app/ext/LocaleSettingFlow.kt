/*
 * A Flow over raw language settings that routes every emitted value through
 * LocaleSettingCollector, so UNRECOGNIZED becomes JA on each collection.
 */
package app.ext

import app.settings.proto.ChapterInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocaleSettingFlow(private val upstream: Flow<ChapterInfo>) : Flow<ChapterInfo> {
    override suspend fun collect(collector: FlowCollector<ChapterInfo>) {
        upstream.collect(LocaleSettingCollector(collector))
    }
}
