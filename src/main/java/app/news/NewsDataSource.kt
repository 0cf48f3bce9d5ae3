/*
 * Fetches news through the Retrofit API and returns the raw response only when it succeeded; every
 * other outcome leaves as AppError.ApiException.UnknownException.
 */
package app.news

import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.news.response.model.News
import retrofit2.Response as a0_2

class NewsDataSource(
    private val api: NewsApi
) : NewsService {
    override suspend fun fetchNews(token: String): a0_2<List<News>> {
        // Any failure from the call itself is wrapped so callers only ever see UnknownException.
        val response = try {
            api.getNews(token)
        } catch (e: Throwable) {
            throw AppError.ApiException.UnknownException(e)
        }
        return try {
            // A response that reports failure is turned into UnknownException with no cause, then
            // rewrapped by the catch below.
            if (!response.isSuccessful) throw AppError.ApiException.UnknownException(null)
            // A successful response is returned whole; its body may still be null, which the
            // caller must check.
            response
        } catch (e: Throwable) {
            throw AppError.ApiException.UnknownException(e)
        }
    }
}
