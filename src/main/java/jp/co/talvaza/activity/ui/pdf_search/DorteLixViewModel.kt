/*
 * Declares what the search screen needs from its view model: inputs the screen writes (the book,
 * and a colour int through getTotalHits), read-only streams it observes, and commands. The screen
 * sets the book before loadPage, sends queries through onQueryChanged and reports a tapped row
 * with onPageSelected. The answer comes through getSearchResult as an Event holding an index into
 * getResultList's current list.
 */
package jp.co.talvaza.activity.ui.pdf_search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pdf2.Event
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.pdf_search.model.DorteLixResultUiModel

/**
 * The in-book search (DorteLix): a word typed for the open book is searched in its body on the
 * server, and the hits are listed by page; a hit picked opens its page in the reader.
 */
interface DorteLixViewModel {
    /** The book searched in; the screen sets it from its argument. */
    fun getBook(): MutableLiveData<BookWithDownload>
    fun getOriginalBookId(query: String)
    fun getResultList(): LiveData<List<DorteLixResultUiModel>>
    fun getSearchResult(): LiveData<Event<Int>>
    fun getSearchBook(): LiveData<Event<Unit>>
    fun getTotalHits(): MutableLiveData<Int>
    fun getSearching(): MutableLiveData<Boolean>
    fun getQueryText(): LiveData<String>
    fun getSelectedIndex(): LiveData<Int>
    fun getHitCount(): LiveData<Int>
    fun getHasMore(): LiveData<Boolean>
    fun loadPage()
    fun onPageSelected(index: Int)
    fun triggerSearchCompleted()
    fun selectResult(index: Int)
    fun resetSearch(query: String)

    /** Takes a query typed; true when it differs from the last one (a new search starts). */
    fun onQueryChanged(query: String): Boolean
}
