/*
 * Declares the paging contract of the NorroVo sync. The two queue-id reads give a starting point,
 * and each fetch returns the header of the page it fetched and stored.
 */
package books

import jp.co.talvaza.activity.data.optimized_book.response.NorroVoResponseHeader
import jp.co.talvaza.activity.data.token.entity.Token

/**
 * Optimized ("NorroVo") books: the local queue ids to page from, and one page fetched from the
 * server and stored.
 */
interface BookRepository {
    /** The lowest local queue id: the full sync continues below it. */
    suspend fun fetchAllQueueId(): Int?

    /** The highest local queue id: the new sync asks for the ones above it. */
    suspend fun fetchNewQueueId(): Int?

    suspend fun fetchAllBooks(token: Token, queueId: Int?): NorroVoResponseHeader

    suspend fun fetchNewBooks(token: Token, queueId: Int?): NorroVoResponseHeader
}
