/*
 * Fetches optimized books page by page from the NorroVo API and stores each page before returning
 * its header. Both fetches go through store, which runs on the IO dispatcher and inserts the
 * body's entities. Apart from cancellation, store maps every failure to UnknownException. The
 * queue-id reads come straight from the DAO, so when it returns null, that null is sent to the API
 * as the queue id.
 */
package books

import app.book.dao.BookDao
import app.norrovo.NorroVoApi
import java.util.concurrent.CancellationException
import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.optimized_book.response.NorroVoResponseHeader
import jp.co.talvaza.activity.data.optimized_book.response.OptimizedBookResponse
import jp.co.talvaza.activity.data.optimized_book.response.toEntity
import jp.co.talvaza.activity.data.optimized_book.response.toResponseHeader
import jp.co.talvaza.activity.data.token.entity.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Optimized books paged by queue id, 1000 at most a page going down, as the server sets going up;
 * each page is inserted into Book. A failed call, status or empty body is an UnknownException.
 */
class BookRepositoryImpl(
    private val api: NorroVoApi,
    private val bookDao: BookDao,
) : BookRepository {

    override suspend fun fetchAllQueueId(): Int? = bookDao.getMinQueueId()

    override suspend fun fetchNewQueueId(): Int? = bookDao.getMaxQueueId()

    override suspend fun fetchAllBooks(token: Token, queueId: Int?): NorroVoResponseHeader =
        store { api.fetchOlderBooks(token.accessToken, queueId, 1000) }

    override suspend fun fetchNewBooks(token: Token, queueId: Int?): NorroVoResponseHeader =
        store { api.fetchNewBooks(token.accessToken, queueId) }

    private suspend fun store(call: suspend () -> Response<List<OptimizedBookResponse>>) =
        withContext(Dispatchers.IO) {
            try {
                val response = call()
                if (!response.isSuccessful) throw AppError.ApiException.UnknownException(null)
                val books = response.body()?.toEntity() ?: throw AppError.ApiException.UnknownException(null)
                // The insert comes before the header is built, so any header the caller receives
                // belongs to a page that is already stored.
                bookDao.insertBooks(books)
                response.toResponseHeader()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                throw AppError.ApiException.UnknownException(e)
            }
        }
}
