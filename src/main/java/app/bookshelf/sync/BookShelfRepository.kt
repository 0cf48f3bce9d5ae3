/*
 * Defines the book shelf data contract: observing shelves with their books as flows, refreshing
 * from the server with a token, clearing everything, and reading or recording shelf preferences.
 */
package app.bookshelf.sync

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfType
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks
import jp.co.talvaza.activity.data.token.entity.Token
import kotlinx.coroutines.flow.Flow

interface BookShelfRepository {
    suspend fun deleteAll()

    fun getAll(): Flow<List<BookShelfWithBooks>>

    fun getBookShelfType(): BookShelfType

    suspend fun refresh(token: Token)

    fun observeBookShelf(
        bookShelfId: Int,
    ): Flow<BookShelfWithBooks?>

    fun setLastBookShelfId(id: Int)
}
