/*
 * Emits, for each upstream BookSetting, whether its coverOrientation is RIGHT_TO_LEFT, keeping
 * repeats; orientations RIGHT_TO_LEFT, LEFT_TO_RIGHT, RIGHT_TO_LEFT give true, false, true.
 */
package app.zensatec.flow

import jp.co.talvaza.activity.data.book.entity.BookSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 右開き
 */
class RightHandedOpeningFlow(
    val upstream: Flow<BookSetting>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            RightHandedOpeningCollector(collector = collector)
        )
    }

    class RightHandedOpeningCollector<T>(
        val collector: FlowCollector<Boolean>,
    ) : FlowCollector<T> {
        /**
         * Any orientation other than RIGHT_TO_LEFT yields false; a non-BookSetting value makes the
         * cast throw.
         */
        override suspend fun emit(value: T) {
            collector.emit(
                (value as BookSetting).coverOrientation ==
                        BookSetting.CoverOrientation.RIGHT_TO_LEFT,
            )
        }
    }
}
