package app.search

import app.settings.ImportedSettingsSource
import app.settings2.PdfPageSettingStore
import timber.log.Timber

suspend fun SearchViewModelImpl.deleteHistory() {
    runCatching {
        // The source is dispatched on its kind
        when (imports.type) {
            // Type 14 selects the imported settings source; every other type is cast to the page
            // setting store.
            14 -> (imports.source as ImportedSettingsSource).load()
            else -> (imports.source as PdfPageSettingStore).fetch()
        }
    }.getOrElse { e -> Timber.e(e) }
}
