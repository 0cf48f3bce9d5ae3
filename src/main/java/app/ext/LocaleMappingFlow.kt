/*
 * A Flow of Locale over a language setting flow in which each collection wraps the downstream
 * collector in LocaleMappingCollector.
 */
package app.ext

import app.settings.proto.ChapterInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class LocaleMappingFlow(private val upstream: Flow<ChapterInfo>) : Flow<Locale> {
    override suspend fun collect(collector: FlowCollector<Locale>) {
        upstream.collect(LocaleMappingCollector(collector))
    }
}
