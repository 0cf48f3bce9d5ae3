/*
 * Fetches books with the access token and lastBookId, inserts them through bookDao, and returns
 * the response's header data.
 */
package app.book.repository

import java.util.concurrent.CancellationException
import jp.co.talvaza.activity.data.book.response.toEntity
import jp.co.talvaza.activity.data.book.response.toResponseHeader
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token

suspend fun BookRepositoryImpl.syncBooks(
    token: Token,
    lastBookId: Int?
) = try {
    val response = database.fetchOlderBooks(token.accessToken, lastBookId, 1000)
    // A failed status or a null body stops the sync before anything is inserted.
    if (!response.isSuccessful) throw AppError.ApiException.UnknownException(null)
    val books = response.body()?.toEntity() ?: throw AppError.ApiException.UnknownException(null)
    bookDao.insertBooks(books)
    response.toResponseHeader()
} catch (e: CancellationException) {
    // Cancellation is rethrown so that it still propagates. Every other error, including the ones
    // thrown above, is wrapped as a cause.
    throw e
} catch (e: Throwable) {
    throw AppError.ApiException.UnknownException(e)
}
