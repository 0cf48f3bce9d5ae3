/*
 * Both reads take a Token the caller already holds and deliver their results as Flow values
 * wrapped in ResultWrapper.
 */
package repository

import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.search_result.entity.BookBodyPage
import jp.co.talvaza.activity.data.token.entity.Token

import kotlinx.coroutines.flow.Flow

import app.data.migration.ResultWrapper

/**
 * Supplies the books whose bodies hold a word and a book's pages that hold it as flows, both read
 * with an access token.
 */
interface BookRepository {
    /**
     * Returns the books matching searchWord, each with its download data.
     */
    fun getBookSearches(token: Token, searchWord: String): Flow<ResultWrapper<List<BookWithDownload>>>

    /**
     * Pages are returned keyed by string inside a ResultWrapper, so callers check the wrapper
     * before using the map.
     */
    fun getPageBody(token: Token, id: String, searchWord: String): Flow<ResultWrapper<Map<String, BookBodyPage>>>
}
