/*
 * Narrows each list of PDF download states from upstream to its Running entries, in their order,
 * through a private collector that filters and forwards.
 */
package app.ui.searchresult

import download.PdfDownloadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateFlow(private val upstream: Flow<List<PdfDownloadState>>)
    : Flow<List<PdfDownloadState.Running>> {
    override suspend fun collect(collector: FlowCollector<List<PdfDownloadState.Running>>) {
        upstream.collect(DownloadStateFlowCollector(collector))
    }

    private class DownloadStateFlowCollector(private val collector: FlowCollector<List<PdfDownloadState.Running>>)
        : FlowCollector<List<PdfDownloadState>> {
        override suspend fun emit(value: List<PdfDownloadState>) {
            // A list with no Running state still emits, as an empty list.
            return collector.emit(value.filterIsInstance<PdfDownloadState.Running>())
        }
    }
}
