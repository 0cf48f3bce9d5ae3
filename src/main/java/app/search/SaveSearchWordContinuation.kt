package app.search

import timber.log.Timber

suspend fun SearchHistoryViewModel.saveSearchWord() {
    // Errors are logged and swallowed, so a failed save never reaches the caller.
    runCatching {
        val word = query.value
        repository.execute(word.orEmpty())
    }.getOrElse { e -> Timber.e(e) }
}
