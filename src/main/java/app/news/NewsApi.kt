package app.news

import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import jp.co.talvaza.activity.data.news.response.model.News
import retrofit2.Response as a0_2

/**
 * The path is fixed and the token travels as a header on every call.
 */
interface NewsApi {
    @f_2("/api/v1/talvaza_app/reader/news")
    suspend fun getNews(@i_2("token") token:String): a0_2<List<News>>
}
