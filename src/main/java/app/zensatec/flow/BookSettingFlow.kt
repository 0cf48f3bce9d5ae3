/*
 * Maps each BookWithDownload from upstream to its setting via getSetting(), one BookSetting per
 * upstream value, so its output type matches the upstream that the flag flows in this package
 * expect.
 */
package app.zensatec.flow

import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 設定
 */
class BookSettingFlow(
    val upstream: Flow<BookWithDownload>,
) : Flow<BookSetting> {
    override suspend fun collect(collector: FlowCollector<BookSetting>) {
        upstream.collect(BookSettingCollector(collector = collector))
    }

    class BookSettingCollector<T>(
        val collector: FlowCollector<BookSetting>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Values must be BookWithDownload, else the cast throws.
            collector.emit((value as BookWithDownload).getSetting())
        }
    }
}
