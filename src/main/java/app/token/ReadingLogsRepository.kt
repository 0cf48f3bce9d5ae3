/*
 * Both methods read the book once from the DAO's flow by the given id, then call ReadingLogsApi
 * with the access token and the book's book and queue ids, so the server gets whichever one the
 * book has.
 */
package app.token

import app.book.dao.BookDao
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token
import kotlinx.coroutines.flow.first

/**
 * Reading logs on the server for a book of the local database, named by its id ("book_id_N" or
 * "queue_id_N"): the page reached is sent, and the last page read comes back. A book that is not
 * stored, a failed call or an empty body is an UnknownException.
 */
class ReadingLogsRepository(
    private val api: ReadingLogsApi,
    private val bookDao: BookDao,
) : TokenRemoteSource {

    override suspend fun fetchResult(token: Token, tag: String, pageSize: Int) {
        val book = bookDao.observeBook(tag).first() ?: throw AppError.ApiException.UnknownException(null)
        // The caller's pageSize is what is posted as the page reached.
        val response = api.postReadingLog(token.accessToken, book.bookId, book.queueId, pageSize, APP_TYPE)
        if (!response.isSuccessful || response.body() == null) throw AppError.ApiException.UnknownException(null)
    }

    override suspend fun countItems(token: Token, route: String): Int {
        val book = bookDao.observeBook(route).first() ?: throw AppError.ApiException.UnknownException(null)
        val response = api.fetchLastReadingLog(token.accessToken, book.bookId, book.queueId)
        // A body is taken only from a successful response; otherwise the throw below ends the
        // call.
        return response.body()?.takeIf { response.isSuccessful }?.page
            ?: throw AppError.ApiException.UnknownException(null)
    }

    companion object {
        const val APP_TYPE = "android"
    }
}
