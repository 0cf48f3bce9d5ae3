/*
 * Turns each upstream FilterCount into the text of one count chosen by a fixed filter, collecting
 * upstream afresh for every collector.
 */
package app.mybooks

import app.settings.proto.MyBooksMenuTypes.FilterState
import jp.co.talvaza.activity.ui.my_books.model.FilterCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterLabelFlow(
    private val upstream: Flow<FilterCount>,
    private val filter: FilterState,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            collector.emit(
                when (filter) {
                    FilterState.ORIGINAL_PDF -> value.originalPdf.toString()
                    FilterState.TURNING_PDF -> value.turningPdf.toString()
                    else -> throw IllegalArgumentException("illegal filter: $filter")
                }
            )
        }
    }
}
