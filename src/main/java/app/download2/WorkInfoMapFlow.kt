/*
 * Exposes an untyped upstream flow as a flow of DownloadState lists; each collect subscribes
 * upstream anew through a WorkInfoMapCollector.
 */
package app.download2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkInfoMapFlow(
    private val upstream: Flow<*>,
    private val download: DownloadStateSourceImpl
) : Flow<List<DownloadState>> {

    override suspend fun collect(collector: FlowCollector<List<DownloadState>>) {
        upstream.collect(WorkInfoMapCollector(collector, download))
    }
}
