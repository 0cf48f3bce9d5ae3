package app.mybooks

import app.menu.MyBooksMenuTypes.FilterState
import jp.co.talvaza.activity.ui.my_books.model.FilterCount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterCountFlow(
    private val upstream: Flow<FilterCount>,
    private val filter: FilterState,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect { value ->
            collector.emit(
                when (filter) {
                    FilterState.ORIGINAL -> value.originalPdf.toString()
                    FilterState.TURNING -> value.turningPdf.toString()
                    else -> throw IllegalArgumentException("illegal filter: $filter")
                }
            )
        }
    }
}
