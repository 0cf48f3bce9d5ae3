/*
 * Produces the result LiveData when invoked. A MediatorLiveData listens to the view model's query
 * events and starts a search for each query. It also listens to the result cache and turns each
 * cached word and hit map into page-sorted UI models. Searches run in the view model's scope, and
 * each new query cancels the previous job. The searching flag goes true when a request starts and
 * false once the cache is updated or the query is skipped.
 */
package dortelix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.data.migration.ResultWrapper
import logging.AppLogger
import jp.co.talvaza.activity.ui.pdf_search.model.DorteLixResultUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Builds the in-book search's result list: each new query searches the book's body on the server
 * (the pages that hold the word), the hits go into the cache, and the list shows them by page with
 * every match highlighted.
 */
class MergedResultsInitializer(private val viewModel: DorteLixViewModelImpl) : () -> LiveData<List<DorteLixResultUiModel>> {
    private var search: Job? = null

    override fun invoke(): LiveData<List<DorteLixResultUiModel>> {
        val results = MediatorLiveData<List<DorteLixResultUiModel>>()
        results.addSource(viewModel.searchQueryEvent) { query -> search(query) }
        // Each cache update rebuilds the whole list. Page strings sort as numbers, so "10" follows
        // "9", and a page that doesn't parse counts as 0 and sorts first.
        results.addSource(viewModel.searchResultCache.pages) { (word, hits) ->
            results.value = hits.values.sortedBy { it.page.toIntOrNull() ?: 0 }.map {
                DorteLixResultUiModel(it.page.toIntOrNull() ?: 0, viewModel.highlightMatches(it.body, word))
            }
        }
        return results
    }

    private fun search(query: String) {
        search?.cancel()
        val book = viewModel.getBook().value
        // A blank query or no loaded book leaves the cache untouched, so the earlier results stay
        // listed.
        if (query.isBlank() || book == null) {
            viewModel.getSearching().value = false
            return
        }
        search = viewModel.viewModelScope.launch {
            viewModel.getSearching().value = true
            val found = viewModel.search.getBodyDetails(query, book.book.bookId.toString()).first()
            if (found is ResultWrapper.Success) {
                viewModel.searchResultCache.update(found.data, query)
            } else {
                AppLogger.e((found as ResultWrapper.Error).exception)
                viewModel.searchResultCache.update(mapOf(), query)
            }
            viewModel.getSearching().value = false
        }
    }
}
