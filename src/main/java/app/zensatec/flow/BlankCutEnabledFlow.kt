/*
 * Turns a stream of BookSetting into a stream of margin-cut flags: each upstream value yields
 * exactly one Boolean, repeats included, and every collect runs upstream again.
 */
package app.zensatec.flow

import jp.co.talvaza.activity.data.book.entity.BookSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 余白カット有効
 */
class BlankCutEnabledFlow(
    val upstream: Flow<BookSetting>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            BlankCutEnabledCollector(collector = collector)
        )
    }

    class BlankCutEnabledCollector<T>(
        val collector: FlowCollector<Boolean>,
    ) : FlowCollector<T> {
        /**
         * Values must be BookSetting; any other type makes the cast throw.
         */
        override suspend fun emit(value: T) {
            collector.emit(
                (value as BookSetting).isMarginCutEnabled(),
            )
        }
    }
}
