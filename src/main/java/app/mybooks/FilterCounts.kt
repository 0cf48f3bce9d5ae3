/*
 * Maps each list of remote library books to the two filter counts, as LiveData for the menu.
 */
package app.mybooks

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.usecase.BookRepository
import bookutil.BookFilters
import jp.co.talvaza.activity.ui.my_books.model.FilterCount
import kotlinx.coroutines.flow.map

/**
 * The menu's filter counts: how many of the books the All shelf shows (the library books the app
 * can open) each filter keeps.
 */
fun BookRepository.observeBooks(): LiveData<FilterCount> = remote.observeLibraryBooks().map { books ->
    val openable = books.filter { it.book.isAllowExtension && it.book.isAndroidFile }
    // Both filters run on the same openable list, so the two counts need not add up to the total.
    FilterCount(BookFilters.applyPrimaryFilter(openable).size, BookFilters.applySecondaryFilter(openable).size)
}.asLiveData()
