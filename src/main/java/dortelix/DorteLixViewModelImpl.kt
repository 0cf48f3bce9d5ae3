/*
 * Holds the state for a word search over PDF books, with many MutableLiveData fields handed out
 * through the interface getters. Query changes go out through searchQueryEvent, while resultsState
 * is built lazily by a MergedResultsInitializer that receives this instance. onQueryChanged emits
 * only when the text differs from currentQuery. resetSearch empties the cache and clears
 * currentQuery, so the next query always emits. highlightMatches builds a spannable for a file
 * name, marking each non-overlapping match of the search text in the current highlight colour.
 */
package dortelix

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.pdf_search.DorteLixViewModel
import jp.co.talvaza.activity.ui.pdf_search.model.DorteLixResultUiModel
import kotlinx.coroutines.launch
import app.pdf2.Event
import app.book.repository.BookRepository
import app.book.repository.BookRepositoryImpl

class DorteLixViewModelImpl(bookRepository: BookRepositoryImpl, internal val search: wordsearch.SearchBooksByWord) : ViewModel(),
    DorteLixViewModel {

    private val searchRepository: BookRepository = bookRepository
    private val searchResult = MutableLiveData<BookWithDownload>()
    /**
     * Because this is lazy, the initializer runs after construction, when searchResultCache,
     * declared below, is already set. Nothing is built until getResultList is first read.
     */
    private val resultsState by lazy(MergedResultsInitializer(this))

    private val hintResId = MutableLiveData<Int>()
    private val placeholderText = MutableLiveData<String>()
    private val originalBookIdState = MutableLiveData<String>()
    private val resultCount = MutableLiveData<Int>()
    private val loadingState = MutableLiveData<Boolean>()
    private val emptyState = MutableLiveData<Boolean>()
    private val highlightColor = MutableLiveData<Int>()
    private val searchCompletedEvent = MutableLiveData<Event<Unit>>()
    private val pageSelectedEvent = MutableLiveData<Event<Int>>()
    internal val searchQueryEvent = MutableLiveData<String>()

    /**
     * Holds the last query passed to onQueryChanged. It is empty at start and again after
     * resetSearch.
     */
    private var currentQuery = ""
    private var pageSize: Int = 20

    internal val searchResultCache = SearchResultCache(this)

    override fun getOriginalBookId(query: String) {
        viewModelScope.launch {
            // search books
            searchRepository.observeBooksByQuery(query).collect {
                if (it.isNotEmpty()) {
                    // Keeps the text before the first underscore of the first match's id, so
                    // "abc_2" gives "abc", and an id with no underscore is kept whole. An empty
                    // emission posts nothing and leaves the previous value in place. collect keeps
                    // running for each emission until viewModelScope is cancelled.
                    originalBookIdState.postValue(it.first().id.substringBefore("_"))
                }
            }
        }
    }

    /**
     * Works recursively: it spans the first match, then calls itself on the text after that match
     * and appends the result. For example, with fileName "abab" and searchText "b", the first
     * index is 1 and the end is 2, so "ab" is appended with a span over 1..2. The recursive call
     * on "ab" spans its "b", which ends up over 3..4.
     */
    fun highlightMatches(
        fileName: String,
        searchText: String,
    ): SpannableStringBuilder {
        // Each call makes its own builder. Appending the recursive result copies its spans at
        // shifted offsets. If no colour is set, 0 is used, which is a fully transparent colour.
        val spannable = SpannableStringBuilder()

        // remaining string length
        var leftStringLength: Int = fileName.length

        // first index of search text
        val firstIndex = fileName.indexOf(searchText)

        // substringEndIndex(excluded)
        val substringEndIndex: Int = firstIndex + searchText.length

        // An empty search text matches nothing, as it would match again at every index.
        if (searchText.isEmpty()) return spannable.append(fileName)

        // string not contain search text
        if (firstIndex < 0) {
            // add string to span
            spannable.append(fileName)
        } else {
            // append string from start to searchText end index
            spannable.append(fileName.substring(0, substringEndIndex))

            // set highlight color
            spannable.setSpan(
                BackgroundColorSpan(highlightColor.value ?: 0),
                firstIndex,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // not the last string
            if (leftStringLength > substringEndIndex) {
                // left string
                spannable.append(
                    highlightMatches(
                        fileName.substring(substringEndIndex),
                        searchText
                    )
                )
            }
        }
        return spannable
    }

    override fun getSearchResult(): MutableLiveData<Event<Int>> = pageSelectedEvent

    /**
     * Hands out the same highlightColor LiveData that highlightMatches reads, so a value set on it
     * changes the span colour.
     */
    override fun getTotalHits() = highlightColor

    override fun getSearching() = loadingState

    /**
     * viewModelScope runs on the main dispatcher, so resultCount can be set directly, while
     * hintResId is posted.
     */
    override fun loadPage() {
        viewModelScope.launch {
            hintResId.postValue(R.string.search_hint)
            resultCount.value = 0
        }
    }

    override fun onPageSelected(index: Int) {
        pageSelectedEvent.value = Event(index)
    }

    override fun triggerSearchCompleted() {
        searchCompletedEvent.value = Event(Unit)
    }

    override fun getSearchBook(): MutableLiveData<Event<Unit>> = searchCompletedEvent
    override fun getQueryText(): MutableLiveData<String> = placeholderText
    override fun selectResult(index: Int) {
        pageSize = index
    }

    override fun getSelectedIndex(): MutableLiveData<Int> = resultCount
    /**
     * Returns hintResId, which holds the string resource id set by loadPage and resetSearch.
     */
    override fun getHitCount(): MutableLiveData<Int> = hintResId
    override fun getHasMore(): MutableLiveData<Boolean> = emptyState
    override fun getBook(): MutableLiveData<BookWithDownload> = searchResult

    /**
     * The query argument is not read. The cache gets a fresh empty map, the hint and the count are
     * reset, and currentQuery is emptied, so retyping the same query emits again.
     */
    override fun resetSearch(query: String) {
        searchResultCache.update(mutableMapOf())
        hintResId.value = R.string.search_hint
        resultCount.value = 0
        currentQuery = ""
    }

    override fun getResultList(): LiveData<List<DorteLixResultUiModel>> = resultsState

    /**
     * Returns true and emits only on a change. For example, "cat" after "cat" returns false and
     * sends nothing. Setting value must happen on the main thread.
     */
    override fun onQueryChanged(query: String): Boolean {
        if (currentQuery != query) {
            searchQueryEvent.value = query
            currentQuery = query
            return true
        }
        return false
    }
}
