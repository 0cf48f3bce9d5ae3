package app.bookshelf.sync

import aj.f_2
import aj.i_2
import jp.co.talvaza.activity.data.book_shelf.response.BookShelfResponse
import yi.a0_2

/**
 * BookShelf API interface interacting with server
 */
interface BookShelfApi {
    /**
     * Book shelves with their books, keyed by the token query parameter.
     */
    @f_2("/api/v1/talvaza_app/reader/book_shelves")
    suspend fun fetchBookShelves(
        @i_2("token") token: String,
    ): a0_2<List<BookShelfResponse>>
}
