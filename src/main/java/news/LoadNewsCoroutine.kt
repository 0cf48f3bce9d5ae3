package news

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the news for the person logged in (the repository fetches the token) into the view model's
 * source list; the state becomes Success, or Failed with the error's message.
 */
class LoadNewsCoroutine(
    private val viewModel: NewsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val news = viewModel.repository.fetchNews().body().orEmpty()
            viewModel.newsListSource.value = news
            viewModel.state.value = ListViewModel.LoadState.Success
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.errorMessage.value = e.message ?: e.toString()
            viewModel.state.value = ListViewModel.LoadState.Failed
        }
    }
}
