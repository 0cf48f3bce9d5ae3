/*
 * Downloads the user's bookshelves, stores the shelves and then their book references, and returns
 * the row ids from the reference insert.
 */
package app.bookshelf.sync

import errors.ErrorMapper
import jp.co.talvaza.activity.data.book_shelf.response.toBookShelfBookRefs
import jp.co.talvaza.activity.data.book_shelf.response.toEntity
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.token.entity.Token
import java.util.concurrent.CancellationException

@Suppress("TooGenericExceptionCaught")
suspend fun BookShelfRepositoryImpl.syncBookShelves(
    token: Token,
): List<Long> {
    return try {
        val response = api.fetchBookShelves(token.accessToken)

        // A failed response or a null body ends in UnknownException.
        val result = response.takeIf { it.isSuccessful }
            ?.let { response.body() }
            ?: throw AppError.ApiException.UnknownException(null)

        bookShelfDao.insertAndReturnIds(result.toEntity())

        bookShelfBookRefDao
            .insertAllAndReturnIds(result.toBookShelfBookRefs())
            .takeIf { it != null }
            ?: throw AppError.ApiException.UnknownException(null)
    } catch (e: CancellationException) {
        // Rethrown unchanged so that coroutine cancellation is not turned into an app error.
        throw e
    } catch (e: Throwable) {
        // Every other failure, including the UnknownExceptions thrown above, becomes ErrorMapper's
        // result, or UnknownException when that result is null.
        throw ErrorMapper.appErrorOf(e)
            ?: AppError.ApiException.UnknownException(null)
    }
}
