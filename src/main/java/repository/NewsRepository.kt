/*
 * fetchNews suspends and returns the raw Retrofit response; LoadNewsCoroutine reads only its body.
 */
package repository

import jp.co.talvaza.activity.data.news.response.model.News
import retrofit2.Response

/**
 * The news list the news screen shows; a failure surfaces as an AppError.
 */
interface NewsRepository {
    suspend fun fetchNews(): Response<List<News>>
}
