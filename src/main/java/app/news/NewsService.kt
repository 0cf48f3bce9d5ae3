/*
 * Lets callers fetch news without depending on the Retrofit API interface directly.
 */
package app.news

import jp.co.talvaza.activity.data.news.response.model.News
import retrofit2.Response

/**
 * Fetches the news for an access token as a suspending call that resumes with the response.
 */
interface NewsService {

  suspend fun fetchNews(token: String): Response<List<News>>
}
