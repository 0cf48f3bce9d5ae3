/*
 * Emits, for each upstream BookSetting, whether its coverOrientation is LEFT_TO_RIGHT, keeping
 * repeats; orientations LEFT_TO_RIGHT, RIGHT_TO_LEFT, LEFT_TO_RIGHT give true, false, true.
 */
package app.zensatec.flow

import jp.co.talvaza.activity.data.book.entity.BookSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 左開き
 */
class LeftHandedOpeningFlow(
    val upstream: Flow<BookSetting>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            LeftHandedOpeningCollector(collector = collector)
        )
    }

    class LeftHandedOpeningCollector<T>(
        val collector: FlowCollector<Boolean>,
    ) : FlowCollector<T> {
        /**
         * Any orientation other than LEFT_TO_RIGHT yields false; a non-BookSetting value makes the
         * cast throw.
         */
        override suspend fun emit(value: T) {
            collector.emit(
                (value as BookSetting).coverOrientation ==
                        BookSetting.CoverOrientation.LEFT_TO_RIGHT,
            )
        }
    }
}
