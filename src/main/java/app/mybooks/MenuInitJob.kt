/*
 * Takes the first settings snapshot from the repository's source and copies display, filter and
 * sort into the view model, setting nothing if reading fails.
 */
package app.mybooks

import app.sync2.SyncRepository
import logging.AppLogger
import kotlinx.coroutines.flow.first
import settings.store.SettingsSource

suspend fun menuInitJob(viewModel: MyBooksMenuViewModelImpl) {
    val settings = try {
        val repository = viewModel.repository
        // With only an else branch, the source is always cast to SettingsSource; a null or
        // differently typed source throws into the catch.
        val source = when (repository.source) {
            else -> SettingsSource::class.java.cast(repository.source)!!.observeSettings()
        }

        source.first()
    } catch (e: Throwable) {
        AppLogger.e(e)
        return
    }

    viewModel.displayLiveData.value = settings.display
    viewModel.filterLiveData.value = settings.filter
    viewModel.sortLiveData.value = settings.sort
}
