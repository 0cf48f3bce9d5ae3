/*
 * Works like syncBooks but calls fetchNewBooks, which passes no page limit, then inserts the books
 * and returns the header.
 */
package app.book.repository

import java.util.concurrent.CancellationException
import jp.co.talvaza.activity.data.book.response.toEntity
import jp.co.talvaza.activity.data.book.response.toResponseHeader
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token

suspend fun BookRepositoryImpl.syncNewBooks(
    token: Token,
    lastBookId: Int?
) = try {
    val response = database.fetchNewBooks(token.accessToken, lastBookId)
    // A failed status or a null body stops the sync before any insert happens.
    if (!response.isSuccessful) throw AppError.ApiException.UnknownException(null)
    val books = response.body()?.toEntity() ?: throw AppError.ApiException.UnknownException(null)
    bookDao.insertBooks(books)
    response.toResponseHeader()
} catch (e: CancellationException) {
    // Rethrowing keeps coroutine cancellation from being reported as an UnknownException.
    throw e
} catch (e: Throwable) {
    throw AppError.ApiException.UnknownException(e)
}
