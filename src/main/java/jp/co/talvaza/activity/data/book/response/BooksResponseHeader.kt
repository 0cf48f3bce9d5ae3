/*
 * Holds paging values and turns non-positive book ids into null for API use.
 */
package jp.co.talvaza.activity.data.book.response

import androidx.annotation.Keep

@Keep
data class BooksResponseHeader(
    private val lastBookId: Int,
    private val maxBookId: Int,
    val hasNext: Boolean
) {
    /**
     * Example: lastBookId 0 gives null, while 17 gives 17.
     */
    val lastBookIdForAPI: Int?
        get() = if (lastBookId <= 0) null else lastBookId

    val maxBookIdForAPI: Int?
        get() = if (maxBookId <= 0) null else maxBookId
}
