package app.bookshelf.sync

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import jp.co.talvaza.activity.data.book_shelf.response.BookShelfResponse
import retrofit2.Response as a0_2

/**
 * BookShelf API interface interacting with server
 */
interface BookShelfApi {
    /**
     * Book shelves with their books, keyed by the token header.
     */
    @f_2("/api/v1/talvaza_app/reader/book_shelves")
    suspend fun fetchBookShelves(
        @i_2("token") token: String,
    ): a0_2<List<BookShelfResponse>>
}
