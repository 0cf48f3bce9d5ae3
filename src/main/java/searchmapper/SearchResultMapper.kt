/*
 * Each call gives a flow that emits one value; flowOn(Dispatchers.IO) moves the token read and the
 * HTTP call off the collector's thread.
 */
package searchmapper

import jp.co.talvaza.activity.data.search_result.detail.entity.BodyDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.BookSearchResultApi
import token.TokenRepository

/**
 * A book's body summary for a word from the server (page count and the top hit's text), for the
 * word result rows. No token, a failed call or an empty answer gives null.
 */
class SearchResultMapper(
    private val tokenRepository: TokenRepository,
    private val api: BookSearchResultApi,
) {
    fun fetchBodyPages(word: String, bookId: String): Flow<List<BodyDetail>?> = flow {
        val token = tokenRepository.fetch()
        // runCatching turns a thrown network error into null, the same result as having no token.
        val response = token?.let { runCatching { api.getBookBodies(it.accessToken, bookId, word) }.getOrNull() }
        // Example: a 200 with an empty map, a 404, or a missing body all emit null.
        emit(response?.takeIf { it.isSuccessful }?.body()?.values?.toList()?.takeIf { it.isNotEmpty() })
    }.flowOn(Dispatchers.IO)
}
