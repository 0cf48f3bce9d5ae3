/*
 * Normalises language settings: a value whose language is UNRECOGNIZED is rebuilt with JA while
 * keeping its other fields, and any other value is forwarded as is.
 */
package app.ext

import app.settings.proto.ChapterInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * 画面表示言語設定
 * - 未認識の設定値（UNRECOGNIZED）を「JA」に変換する
 */
class LocaleSettingCollector(
    private val collector: FlowCollector<ChapterInfo>,
) : FlowCollector<ChapterInfo> {
    override suspend fun emit(value: ChapterInfo) {
        val chapterInfo = when (value.language) {
            // NOTE:未認識の設定値は「日本語」固定とする
            ChapterInfo.Request.UNRECOGNIZED -> value.toBuilder().apply {
                language = ChapterInfo.Request.JA
            }.build()

            else -> value
        }
        collector.emit(chapterInfo)
    }
}
