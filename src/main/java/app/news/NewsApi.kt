package app.news

import aj.f_2
import aj.i_2
import jp.co.talvaza.activity.data.news.response.model.News
import yi.a0_2

/**
 * The path is fixed and the token travels as a query parameter on every call.
 */
interface NewsApi {
    @f_2("/api/v1/talvaza_app/reader/news")
    suspend fun getNews(@i_2("token") token:String): a0_2<List<News>>
}
