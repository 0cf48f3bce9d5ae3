package app.news

import jp.co.talvaza.activity.data.error.entity.AppError
import jp.co.talvaza.activity.data.news.response.model.News
import repository.NewsRepository
import retrofit2.Response
import token.TokenRepository

/**
 * The news for the person logged in: the stored token, then the news data source.
 */
class NewsRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val dataSource: NewsService,
) : NewsRepository {
    override suspend fun fetchNews(): Response<List<News>> {
        val token = tokenRepository.fetch()
            ?: throw AppError.ApiException.AuthenticationFailedException(Exception("could not fetch token."))
        return dataSource.fetchNews(token.accessToken)
    }
}
