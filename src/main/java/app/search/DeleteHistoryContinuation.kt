package app.search

import app.search.history.ImportedSettingsSource
import timber.log.Timber

suspend fun SearchHistoryViewModel.deleteHistory() {
    runCatching {
        // The history store DI hands over as the preferences source is emptied.
        (preferences.source as ImportedSettingsSource).clearHistory()
    }.getOrElse { e -> Timber.e(e) }
}
