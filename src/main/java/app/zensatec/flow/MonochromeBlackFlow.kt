/*
 * Emits, for each upstream BookSetting, whether its monochromeMode is BLACK, one Boolean per value
 * with repeats kept; modes BLACK, WHITE, BLACK give true, false, true.
 */
package app.zensatec.flow

import jp.co.talvaza.activity.data.book.entity.BookSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * モノクロモード（黒）
 */
class MonochromeBlackFlow(
    val upstream: Flow<BookSetting>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            MonochromeBlackCollector(collector = collector)
        )
    }

    class MonochromeBlackCollector<T>(
        val collector: FlowCollector<Boolean>,
    ) : FlowCollector<T> {
        /**
         * Every mode other than BLACK yields false; a non-BookSetting value makes the cast throw.
         */
        override suspend fun emit(value: T) {
            collector.emit(
                (value as BookSetting).monochromeMode ==
                        BookSetting.MonochromeMode.BLACK,
            )
        }
    }
}
