/*
 * Extension functions that start a page's loading in its view model's scope.
 */
package app.mybooks

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Loads the current shelf of a My books page: reads the background setting the shelf is drawn on
 * and starts the books refresh (new books when books are stored, else the full refresh).
 */
fun MyBooksViewModel.loadShelf() {
    // Two separate launches, so the background read and the refresh run side by side; both are
    // cancelled when the view model is cleared.
    viewModelScope.launch { fetchMyBooksBackgroundSetting(this@loadShelf) }
    viewModelScope.launch { refreshData(this@loadShelf) }
}

/** Loads the shelf again, e.g. after a failed download changed a book's state. */
fun MyBooksViewModel.reloadShelf() = loadShelf()

/** Loads the downloaded page's shelf: the background setting the shelf is drawn on. */
suspend fun BookShelfViewModel.loadBooks() = fetchMyBooksBackgroundSetting(this)
