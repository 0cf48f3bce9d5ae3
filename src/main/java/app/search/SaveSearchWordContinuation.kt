package app.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

suspend fun SearchHistoryViewModel.saveSearchWord() {
    // Errors are logged and swallowed, so a failed save never reaches the caller.
    runCatching {
        val word = query.value
        repository.execute(word.orEmpty())
    }.getOrElse { e -> Timber.e(e) }
}

/**
 * The save of the search word that SearchFragment launches on the IO dispatcher: the query as it is
 * when the block runs.
 */
class SaveSearchWordContinuation(
    private val viewModel: SearchHistoryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveSearchWord()
}
