/*
 * Turns each language setting into a Locale for the downstream collector: EN becomes English and
 * every other value, including JA and UNRECOGNIZED, becomes Japanese.
 */
package app.ext

import app.settings.proto.ChapterInfo
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class LocaleMappingCollector(
    private val collector: FlowCollector<Locale>,
) : FlowCollector<ChapterInfo> {

    override suspend fun emit(value: ChapterInfo) {
        val locale = when (value.language) {
            // NOTE:これ以外の値はすべてフォールバックして日本語にする
            ChapterInfo.Request.EN ->
                Locale.ENGLISH

            else ->
                Locale.JAPANESE
        }
        collector.emit(locale)
    }
}
