/*
 * Runs one news load as a suspend function of its scope and writes the outcome straight into the
 * view model's LiveData: either the list and Success, or an error string and Failed.
 */
package news

import android.app.Application
import app.ext.createLocaleConfiguredContext
import errors.suppressedAppError
import errors.toStringRes
import jp.co.talvaza.activity.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the news for the person logged in (the repository fetches the token) into the view model's
 * source list; the state becomes Success, or Failed with the error's message (its string, in the language
 * chosen in the settings, as the login screen shows its errors).
 */
class LoadNewsCoroutine(
    private val viewModel: NewsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null body becomes an empty list, so the load still ends in Success, just with no
            // items.
            val news = viewModel.repository.fetchNews().body().orEmpty()
            viewModel.newsListSource.value = news
            viewModel.state.value = ListViewModel.LoadState.Success
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val messageRes = e.suppressedAppError?.toStringRes() ?: R.string.remote_error_unknown
            // The message is set before the state, so whoever reacts to Failed finds it already in
            // place.
            viewModel.errorMessage.value = viewModel.getApplication<Application>().createLocaleConfiguredContext().getString(messageRes)
            viewModel.state.value = ListViewModel.LoadState.Failed
        }
    }
}
