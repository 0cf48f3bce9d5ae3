/*
 * Wraps a remote book search API in two cold flows that run on the IO dispatcher and emit one
 * ResultWrapper per collection. One fetches page body matches for a single book. The other runs a
 * body search and checks each hit against local storage through the two DAOs. A failed HTTP
 * response is reported as Success with an empty collection, while a thrown exception becomes
 * Error.
 */
package repository

import app.book.dao.BookDao
import app.book.dao.BookDownloadDao
import app.data.migration.ResultWrapper
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.search_result.entity.BookBodyPage
import jp.co.talvaza.activity.data.search_result.response.toBookWithDownloads
import jp.co.talvaza.activity.data.search_result.response.toBooks
import jp.co.talvaza.activity.data.token.entity.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchResultRepositoryImpl(
    val api: BookSearchResultApi,
    val bookDao: BookDao,
    val bookDownloadRefDao: BookDownloadDao
) : BookRepository {

    /**
     * The catch sits after flowOn, so it handles exceptions from the IO-side block, wraps them in
     * RuntimeException and emits Error instead of rethrowing; cancellable adds cancellation checks
     * on emission.
     */
    override fun getPageBody( //精読を受診
        token: Token,
        id: String,
        searchWord: String
    ): Flow<ResultWrapper<Map<String, BookBodyPage>>> = flow<ResultWrapper<Map<String, BookBodyPage>>> {
        val response = this@SearchResultRepositoryImpl.api.getBookPages(
            token = token.accessToken,
            bookId = id,
            word = searchWord
        )
        val responseBody = response.body()
        if (response.isSuccessful &&
            (responseBody != null)
        ) {
            this.emit(ResultWrapper.Success(responseBody))
        } else {
            // A non-successful status or a null body still yields Success with an empty map, so
            // callers see the same result as a search with no matches.
            this.emit(ResultWrapper.Success(mapOf()))
        }
    }.flowOn(Dispatchers.IO)
        .catch { throwable -> emit(ResultWrapper.Error(RuntimeException(throwable)) as ResultWrapper<Map<String, BookBodyPage>>) }
        .cancellable()

    override fun getBookSearches( //精読以外の検索
        token: Token,
        searchWord: String
    ): Flow<ResultWrapper<List<BookWithDownload>>> = flow<ResultWrapper<List<BookWithDownload>>> {
        val response = this@SearchResultRepositoryImpl.api.searchBooks(
            token = token.accessToken,
            word = searchWord,
            limit = 1000,
            start = 0,
            searchType = "body"
        )
        val responseBody = response.body()

        if (!response.isSuccessful ||
            responseBody == null ||
            responseBody.isEmpty()
        ) {
            this.emit(ResultWrapper.Success(listOf()))
            // Returning here skips the DAO lookups when there is nothing to merge.
            return@flow
        }

        val result = mutableListOf<BookWithDownload>()
        // Books already stored locally are replaced by their stored download info
        responseBody.toBooks()
            ?.toBookWithDownloads()
            ?.asFlow()
            ?.collect { book ->
                if (this@SearchResultRepositoryImpl.bookDao.exists(id = book.id)) {
                    // If the book exists locally but no download record comes back, the remote
                    // entry is kept.
                    result.add(this@SearchResultRepositoryImpl.bookDownloadRefDao.getBookWithDownload(book.id) ?: book)
                } else {
                    result.add(book)
                }
            }
        // If toBooks or toBookWithDownloads returns null, the safe calls skip collection and an
        // empty list is emitted.
        this.emit(ResultWrapper.Success(result))
    }.flowOn(Dispatchers.IO)
        .catch { throwable -> emit(ResultWrapper.Error(RuntimeException(throwable)) as ResultWrapper<List<BookWithDownload>>) }
        .cancellable()
}
