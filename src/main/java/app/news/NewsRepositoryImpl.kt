package app.news

import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.news.response.model.News
import yi.a0_2

class NewsRepositoryImpl(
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
            if (!response.a.b()) throw AppError.ApiException.UnknownException(null)
            response
        } catch (e: Throwable) {
            throw AppError.ApiException.UnknownException(e)
        }
    }
}
