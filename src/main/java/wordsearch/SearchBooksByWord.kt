/*
 * Both methods build a cold flow that reads the token only when collected, so each collection
 * fetches it anew. With a token, the repository's flow is relayed unchanged through emitAll, and
 * every value it gives reaches the collector.
 */
package wordsearch

import app.data.migration.ResultWrapper
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.search_result.entity.BookBodyPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import repository.BookRepository
import token.TokenRepository

/**
 * The word (body) search on the server, with the stored access token: the books whose bodies hold
 * the word, and the pages of one book that hold it. Without a stored token the flow gives an Error.
 */
class SearchBooksByWord(
    private val tokenRepository: TokenRepository,
    private val repository: BookRepository,
) {
    fun search(word: String): Flow<ResultWrapper<List<BookWithDownload>>> = flow {
        val token = tokenRepository.fetch()
        if (token == null) emit(notLoggedIn()) else emitAll(repository.getBookSearches(token, word))
    }

    /** The pages of the book with the server id [bookId] that hold [word], keyed by page number. */
    fun getBodyDetails(word: String, bookId: String): Flow<ResultWrapper<Map<String, BookBodyPage>>> = flow {
        val token = tokenRepository.fetch()
        if (token == null) emit(notLoggedIn()) else emitAll(repository.getPageBody(token, bookId, word))
    }

    /**
     * The Error holds only the exception and no value of T, so one unchecked cast lets it serve
     * both result types.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> notLoggedIn(): ResultWrapper<T> =
        ResultWrapper.Error(IllegalStateException("no access token")) as ResultWrapper<T>
}
