package app.search

import timber.log.Timber

suspend fun SearchViewModelImpl.saveSearchWord() {
    // Errors are logged and swallowed, so a failed save never reaches the caller.
    runCatching {
        val word = query.value
        repository.addSearchWord(word)
    }.getOrElse { e -> Timber.e(e) }
}
