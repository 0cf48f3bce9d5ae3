/*
 * Holds paging values built by toResponseHeader and exposes them as nullable ids.
 */
package jp.co.talvaza.activity.data.optimized_book.response

data class NorroVoResponseHeader(
    private val lastQueueId: Int,
    private val maxQueueId: Int,
    val hasNext: Boolean,
) {
    /**
     * Zero or negative ids become null, so 0 maps to null.
     */
    val lastQueueIdForAPI: Int?
        get() = if (lastQueueId <= 0) null else lastQueueId
    val maxQueueIdForAPI: Int?
        get() = if (maxQueueId <= 0) null else maxQueueId
}
