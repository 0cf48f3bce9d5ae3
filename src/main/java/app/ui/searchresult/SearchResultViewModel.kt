/*
 * Backs a book search results screen that has two lists, one of title matches and one of body-word
 * matches. A title search collects a database flow, using a LIKE pattern, into titleBooks. A word
 * search takes the first result of a search use case, filters it into wordBooks, and reports an
 * empty or failed outcome through separate LiveData. Tapping a row either opens a completed
 * download (as a book event or a PDF page event) or starts a download through the injected
 * download actions, and DownloadCollector writes each changed book record back into the word rows,
 * retrying when nothing arrives. Download progress is written into the row models in place and
 * signalled by row index. Many public properties are aliases of the same private LiveData, so a
 * write under one name is seen under every other.
 */
package app.ui.searchresult

import analytics.trackEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import usecase.bookshelf.ObserveCurrentBookShelf
import app.download2.CancelUseCase
import app.download2.CancelUseCase as DownloadCanceler
import app.download2.DownloadStateSource as DownloadStateProvider
import app.download2.DownloadStateSource
import app.download2.DownloadState as DownloadStatus
import app.pdf2.Event
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.ui.search_result.SearchResultListener
import jp.co.talvaza.activity.ui.search_result.SearchResultStateSource
import jp.co.talvaza.activity.ui.search_result.TitleItemsMapper
import jp.co.talvaza.activity.ui.search_result.WordItemsMapper
import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailItem
// A word row (SearchResultWordItem) is one Groupie group; the row class waits for My books' BookCoverUiModel.
import com.xwray.groupie.Group as SearchResultWordItem
import jp.co.talvaza.activity.ui.search_result.detail.model.PDFPageModel
import jp.co.talvaza.activity.ui.search_result.model.SearchResultTitleUiModel
import jp.co.talvaza.activity.ui.search_result.model.SearchResultUiModel
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordState
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.AppLogger
import app.mybooks.BookDownloadActions as DownloadViewModel
import app.ui.searchresult.BookListViewModel as MyBooksViewModel
import app.factory.MenuRepository as DetailNavigator
import app.factory.SortRepository as ShelfNavigator
import app.factory.CountRepository as ViewerNavigator
import app.data.migration.ResultWrapper
import searchmapper.SearchResultMapper
import usecase.search.SaveSearchWord
import app.sync.BooksRefreshScheduler
import app.sync.ProgressTracker as BooksRefresher
import app.sync.NewBooksRefreshScheduler
import app.sync.RefreshScheduler as NewBooksRefresher
import app.usecase.BookRepository
import app.usecase.BackgroundSettingUseCase as BookUseCase
import usecase.DeleteLocalBook
import usecase.SaveAndObserveWithDownload
import usecase.SearchBooksByTitle
import wordsearch.SearchBooksByWord
import wordsearch.SearchHistoryUseCase
import wordsearch.SearchBooksByWord as WordSearchUseCase

/**
 * Extends MyBooksViewModel and implements SearchResultStateSource by exposing its injected
 * collaborators and private LiveData through overrides; each constructor parameter is copied once
 * into a private field below and never reassigned.
 */
class SearchResultViewModel(
    actionHandler: DownloadViewModel,
    observeBookShelf: ObserveCurrentBookShelf,
    fileStore: SaveSearchWord,
    libraryRepository: BookUseCase,
    detailNavigator: DetailNavigator,
    titleSearch: SearchBooksByTitle,
    saveAndObserve: SaveAndObserveWithDownload,
    titleSearchUseCase: SearchBooksByWord,
    wordSearchUseCase: WordSearchUseCase,
    resultMapper: SearchResultMapper,
    historyUseCase: SearchHistoryUseCase,
    downloadStateSource: DownloadStateSource,
    shelfNavigator: ShelfNavigator,
    viewerNavigator: ViewerNavigator,
    cancelUseCase: CancelUseCase,
    deleteLocalBook: DeleteLocalBook,
    booksRefresh: BooksRefreshScheduler,
    newBooksRefresh: NewBooksRefreshScheduler,
    bookRepository: BookRepository
) : MyBooksViewModel(), SearchResultStateSource {

    /**
     * Parameter names and field names do not always match (fileStore is the SaveSearchWord,
     * titleSearchUseCase is the SearchBooksByWord), so go by the types when wiring or replacing a
     * dependency.
     */
    private val observeCurrentBookShelf: ObserveCurrentBookShelf = observeBookShelf
    private val saveSearchWord: SaveSearchWord = fileStore
    private val _bookUseCase: BookUseCase = libraryRepository
    private val _detailNavigator: DetailNavigator = detailNavigator
    private val searchBooksByTitle: SearchBooksByTitle = titleSearch
    private val saveAndObserveWithDownload: SaveAndObserveWithDownload = saveAndObserve
    private val searchBooksByWord: SearchBooksByWord = titleSearchUseCase
    private val wordSearch: WordSearchUseCase = wordSearchUseCase
    private val searchResultMapper: SearchResultMapper = resultMapper
    private val searchHistory: SearchHistoryUseCase = historyUseCase
    private val downloadStateProvider: DownloadStateProvider = downloadStateSource
    private val _shelfNavigator: ShelfNavigator = shelfNavigator
    private val _viewerNavigator: ViewerNavigator = viewerNavigator
    private val _downloadCanceler: DownloadCanceler = cancelUseCase
    private val localBookDeleter: DeleteLocalBook = deleteLocalBook
    private val _booksRefresher: BooksRefresher = booksRefresh
    private val _newBooksRefresher: NewBooksRefresher = newBooksRefresh
    private val _bookRepository: BookRepository = bookRepository
    private val downloadViewModel: DownloadViewModel = actionHandler
    /**
     * The pager's current tab, starting at 0 (the title tab); onInit sets it back to 0.
     */
    private val currentPosition: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val _query: MutableLiveData<String> = MutableLiveData("")
    /**
     * Hit count texts in the form "(n)", starting at "(0)" before any search has run.
     */
    private val titleCountText: MutableLiveData<String> = MutableLiveData<String>("(0)")
    private val wordCountText: MutableLiveData<String> = MutableLiveData<String>("(0)")
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val _isEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    private val _isEmpty: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    /**
     * The books the current title search found; doSearchResultTitle resets it to an empty list
     * before each new search.
     */
    private val titleBooks: MutableLiveData<List<BookWithDownload>> = MutableLiveData<List<BookWithDownload>>()
    /**
     * Held as a mutable list so that resetWordResult can empty it in place; that clear does not
     * post a new value, so observers are not told about it.
     */
    private val wordBooks: MutableLiveData<MutableList<BookWithDownload>> = MutableLiveData<MutableList<BookWithDownload>>()
    private val titleProgressIndex: MutableLiveData<Int> = MutableLiveData<Int>()
    private val wordProgressIndex: MutableLiveData<Int> = MutableLiveData<Int>()
    private val openBookEvent: MutableLiveData<Event<BookWithDownload>> = MutableLiveData<Event<BookWithDownload>>()
    /**
     * Must be declared before mappedTitleResults and titleSwitch, because their initializers call
     * titleResults(), which reads this lazy; property initializers run in declaration order.
     */
    private val titleResultsLazy: Lazy<MutableLiveData<List<SearchResultTitleUiModel>>> = lazy<MutableLiveData<List<SearchResultTitleUiModel>>> { MutableLiveData() }
    val wordResults: MutableLiveData<MutableList<SearchResultWordUiModel>> = MutableLiveData<MutableList<SearchResultWordUiModel>>()
    val wordState: MutableLiveData<SearchResultWordState<SearchResultWordItem>> = MutableLiveData<SearchResultWordState<SearchResultWordItem>>()
    private val searchErrorEvent: MutableLiveData<Event<Unit>> = MutableLiveData<Event<Unit>>()
    private val noResultWord: MutableLiveData<String> = MutableLiveData<String>()
    private val searchMessage: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Backing list for the word rows, indexed in step with wordResults. DownloadCollector
     * publishes this same list object as wordResults.value, and initializeDownload and
     * onCancelClick write into it by wordResults' index, so it must hold at least as many entries
     * as wordResults.
     */
    private val wordResultItems: ArrayList<SearchResultWordUiModel> = ArrayList<SearchResultWordUiModel>()
    private val wordDetailEvent: MutableLiveData<Event<SearchResultWordUiModel>> = MutableLiveData<Event<SearchResultWordUiModel>>()
    /**
     * Set only by onWordResultDetailClick; onCancelClick compares it by book id to flag a manual
     * cancel on the row open in the detail.
     */
    private var selectedWordResult: SearchResultWordUiModel? = null
    /**
     * Receives SearchState.START when each word search begins; the results fragment reads it as
     * loadingStateEvent.
     */
    val searchStateEvent: MutableLiveData<Event<SearchState>> = MutableLiveData<Event<SearchState>>()
    private var hasSearched: Boolean = false
    /**
     * Identity maps: each new value of the source is passed through unchanged.
     */
    private val mappedWordResults: LiveData<MutableList<SearchResultWordUiModel>> = wordResults.map { it }
    private val mappedTitleResults: LiveData<List<SearchResultTitleUiModel>> = titleResults().map { it }
    /**
     * Each new search cancels the previous job first, so only the latest query can write results.
     */
    private var titleSearchJob: Job? = null
    private var wordSearchJob: Job? = null
    private val pdfPage: Lazy<MutableLiveData<PDFPageModel>> = lazy<MutableLiveData<PDFPageModel>> { MutableLiveData() }
    private val openPdfPageEvent: Lazy<MutableLiveData<Event<PDFPageModel>>> = lazy<MutableLiveData<Event<PDFPageModel>>> { MutableLiveData() }
    private val downloadedWordResult: Lazy<MutableLiveData<SearchResultWordUiModel>> = lazy<MutableLiveData<SearchResultWordUiModel>> { MutableLiveData() }
    /**
     * These lazies return the existing private LiveData objects themselves, not copies, so reading
     * any alias sees the same values.
     */
    private val searchError: Lazy<LiveData<Event<Unit>>> = lazy<LiveData<Event<Unit>>> { searchErrorEvent }
    private val wordSearchBooks: Lazy<LiveData<MutableList<BookWithDownload>>> = lazy<LiveData<MutableList<BookWithDownload>>> { wordBooks }
    private val wordDetail: Lazy<LiveData<Event<SearchResultWordUiModel>>> = lazy<LiveData<Event<SearchResultWordUiModel>>> { wordDetailEvent }
    private val titleSearchBooks: Lazy<LiveData<List<BookWithDownload>>> = lazy<LiveData<List<BookWithDownload>>> { titleBooks }

    override val isEnabled: MutableLiveData<Boolean>
        get() = _isEnabled

    override val isLoading: MutableLiveData<Boolean>
        get() = _isLoading

    override val isEmpty: MutableLiveData<Boolean>
        get() = _isEmpty

    override val query: MutableLiveData<String>
        get() = _query

    override val downloadCanceler: DownloadCanceler
        get() = _downloadCanceler

    /**
     * Reading this the first time forces the lazy, which hands back titleBooks.
     */
    override val searchedBooks: LiveData<List<BookWithDownload>>
        get() = titleSearchBooks.value

    override val bookRepository: BookRepository
        get() = _bookRepository

    override val detailNavigator: DetailNavigator
        get() = _detailNavigator

    override val viewerNavigator: ViewerNavigator
        get() = _viewerNavigator

    override val bookUseCase: BookUseCase
        get() = _bookUseCase

    override val shelfNavigator: ShelfNavigator
        get() = _shelfNavigator

    override val booksRefresher: BooksRefresher
        get() = _booksRefresher

    override val newBooksRefresher: NewBooksRefresher
        get() = _newBooksRefresher

    /**
     * Pushes hasSearched into the empty flag, clears the title list, then starts collecting
     * matches for the current query. A null query is turned into the text "null" by toString.
     */
    fun doSearchResultTitle() {
        _isEmpty.value = hasSearched
        val searchWord: String = _query.value.toString()
        titleBooks.value = ArrayList()
        titleSearchJob?.cancel()
        titleSearchJob = viewModelScope.launch {
            // For the query "cat" the pattern is "%cat%", which matches any title containing
            // "cat". The collect call keeps running, so every later emission is handled until the
            // job is cancelled.
            searchBooksByTitle.bookDao.observeSearchBooks("%$searchWord%")
                .collect(TitleCollector(this@SearchResultViewModel))
        }
    }

    private class TitleCollector(
        private val viewModel: SearchResultViewModel
    ) : FlowCollector<List<BookWithDownload>> {

        /**
         * Empty emissions are ignored, so a query with no matches leaves titleBooks as the empty
         * list set when the search started. Each non-empty emission replaces the whole list.
         */
        override suspend fun emit(value: List<BookWithDownload>) {
            if (value.isNotEmpty()) {
                viewModel.titleBooks.value = value
            }
        }
    }

    /**
     * Only the first emission of the search flow is used. Observers get START before the result
     * arrives.
     */
    fun doSearchResultWord() {
        val searchWord: String = _query.value.toString()
        wordSearchJob?.cancel()
        wordSearchJob = viewModelScope.launch {
            searchStateEvent.value = Event<SearchState>(SearchState.START)
            when (val result = searchBooksByWord.search(searchWord).first()) {
                is ResultWrapper.Success -> {
                    // A non-empty result is filtered down to books that allow the extension and
                    // are Android files. If that filter removes every book, wordBooks becomes an
                    // empty list and noResultWord is not set.
                    if (result.data.isNotEmpty()) {
                        wordBooks.value = result.data.filter {
                            it.book.isAllowExtension && it.book.isAndroidFile
                        }.toMutableList()
                    } else {
                        // The query is read again at this point, so the text shown is whatever the
                        // query holds when the result arrives.
                        noResultWord.value = _query.value.toString()
                    }
                }
                is ResultWrapper.Error -> {
                    searchErrorEvent.value = Event<Unit>(Unit)
                }
            }
        }
    }

    /**
     * The title rows' UI models, which are not the same as the titleResults property (the raw
     * books found) declared further down.
     */
    fun titleResults(): MutableLiveData<List<SearchResultTitleUiModel>> {
        return titleResultsLazy.value
    }

    /**
     * Returns false for any state other than COMPLETED so the caller can tell the book was not
     * opened. postValue lets this be called from any thread; observers receive the event on the
     * main thread.
     */
    override fun openDownloadedBook(book: BookWithDownload): Boolean {
        if (book.downloadState != Download.DownloadState.COMPLETED) {
            return false
        }
        openBookEvent.postValue(Event<BookWithDownload>(book))
        return true
    }

    /**
     * A long press always starts a download and reports the press as handled.
     */
    override fun onBookLongClick(book: BookWithDownload): Boolean {
        startDownload(book)
        return true
    }

    /**
     * The three lists are cleared in place, which notifies no observer; the Reset state is what
     * tells the word tab to redraw.
     */
    fun resetWordResult() {
        wordResultItems.clear()
        wordResults.value?.clear()
        wordBooks.value?.clear()
        wordState.value = SearchResultWordState.Reset
    }

    override fun onDownloadClick(book: BookWithDownload) {
        startDownload(book)
    }

    /**
     * A completed book opens at page 0. A book that is in progress or pending is left alone. Any
     * other state starts a download that does not open the book when it finishes.
     */
    override fun onWordResultClick(book: SearchResultWordUiModel) {
        when (book.bookWithDownload.downloadState) {
            Download.DownloadState.COMPLETED -> {
                openPdfPageEvent.value.value = Event<PDFPageModel>(PDFPageModel(book.book, 0))
            }

            Download.DownloadState.IN_PROGRESS, Download.DownloadState.PENDING -> {
            }

            else -> {
                initializeDownload(book, false, 0)
                return
            }
        }
    }

    /**
     * Starts observing the book's saved download record, with repeated equal records dropped, and
     * then straight away marks the matching word row as download-initialized, starting the
     * download only once per row copy. Several rows with the same book id are each updated.
     */
    fun initializeDownload(model: SearchResultWordUiModel, openAfterDownload: Boolean, retryCount: Int) {
        viewModelScope.launch {
            saveAndObserveWithDownload(model.book.book)
                .distinctUntilChanged()
                .collect(DownloadCollector(retryCount, this@SearchResultViewModel, model, openAfterDownload))
        }
        val list: List<SearchResultWordUiModel>? = wordResults.value
        if (list != null) {
            for ((index2: Int, item2: SearchResultWordUiModel) in list.withIndex()) {
                if (item2.book.id == model.book.id) {
                    val copy: SearchResultWordUiModel = item2.copy(book = model.book)
                    if (!copy.isDownloadInitialized) {
                        startDownload(model.book)
                        copy.isDownloadInitialized = true
                    }
                    // Uses wordResults' index into wordResultItems, which relies on the two lists
                    // being aligned.
                    wordResultItems[index2] = copy
                }
            }
        }
    }

    fun startDownload(book: BookWithDownload) {
        downloadViewModel.requestDownload(book)
    }

    /**
     * Finds the row with the running download's id in each list, writes the progress and file size
     * into that model in place, and then posts the row's index so the UI rebinds just that row.
     * For example, id "b2" at title index 1 updates that model and sets titleProgress to 1. An id
     * that is not found (index -1) changes nothing.
     */
    fun updateDownloadProgress(state: DownloadStatus.Running) {
        val id: String = state.id
        val titleIndex: Int? = titleResults().value?.indexOfFirst { it.book.id == id }
        val fileSize: Long = state.fileSize
        val progress: Float = state.progress
        if (titleIndex != null && titleIndex >= 0) {
            AppLogger.debug("downloadState Title Update id=$id, progress=$progress, index=$titleIndex")
            titleResults().value?.get(titleIndex)?.let { model: SearchResultUiModel ->
                model.downloadProgress = progress
                model.fileSize = fileSize
            }
            titleProgressIndex.value = titleIndex
        }
        val wordIndex: Int? = wordResults.value?.indexOfFirst { it.book.id == id }
        if (wordIndex != null && wordIndex >= 0) {
            AppLogger.debug("downloadState Word Update id=$id, progress=$progress, index=$wordIndex")
            wordResults.value?.get(wordIndex)?.let { model: SearchResultUiModel ->
                model.downloadProgress = progress
                model.fileSize = fileSize
            }
            wordProgressIndex.value = wordIndex
        }
    }

    override fun onCancelDownloadClick(book: BookWithDownload) {
        downloadViewModel.cancelDownload(book)
    }

    override fun onBookClick(book: BookWithDownload): Boolean {
        return openDownloadedBook(book)
    }

    /**
     * The page text is parsed as a number: "12" gives page 12, while "abc" is logged and gives
     * page 0.
     */
    override fun onWordPageClick(id: String, page: String) {
        val parseInt: Int = try {
            Integer.parseInt(page)
        } catch (e1: NumberFormatException) {
            AppLogger.error(e1)
            0
        }
        val list: List<SearchResultWordUiModel>? = wordResults.value
        var index: Int = -1
        // indexOfFirst gives -1 when the id is not found; getOrNull(-1) is null, so the code falls
        // back to an empty model, whose state then decides the branch below.
        val model: SearchResultWordUiModel = if (list != null) {
            list.getOrNull(index = list.indexOfFirst {
                it.book.id == id
            }?.takeIf {
                it >= index
            } ?: index) ?: SearchResultWordUiModel.createEmpty()
        } else {
            SearchResultWordUiModel.createEmpty()
        }
        when (model.bookWithDownload.downloadState) {
            Download.DownloadState.COMPLETED -> {
                openPdfPageEvent.value.value = Event<PDFPageModel>(
                    PDFPageModel(model.book, parseInt)
                )
            }

            Download.DownloadState.IN_PROGRESS, Download.DownloadState.PENDING -> {
            }

            else -> initializeDownload(model, true, 0)
        }
    }

    /**
     * A fileSize of 0 means no progress has been recorded for the row yet (updateDownloadProgress
     * sets it), so nothing is cancelled. Only word rows then have their download-initialized flag
     * reset.
     */
    override fun onCancelClick(model: SearchResultUiModel) {
        if (model.fileSize == 0L) return
        downloadViewModel.cancelDownload(model.bookWithDownload)
        if (model !is SearchResultWordUiModel) return
        wordResults.value?.let { list ->
            for ((index, item) in list.withIndex()) {
                if (item.book.id == model.book.id) {
                    val copy: SearchResultWordUiModel = item.copy(
                        book = model.book
                    )
                    if (copy.isDownloadInitialized) {
                        copy.isDownloadInitialized = false
                    }
                    wordResultItems[index] = copy
                    // If the cancelled book is the one open in the body-search detail, that model
                    // is flagged as manually cancelled and event 1 is tracked with the book id.
                    val selected = selectedWordResult
                    if (selected != null && selected.book.id == item.book.id) {
                        selected.isManualCanceled = true
                        trackEvent(
                            1,
                            mapOf("BookId" to model.book.id)
                        )
                    }
                }
            }
        }
    }

    /**
     * Remembers the row so that a later cancel can be matched to it, then asks the UI to show the
     * detail.
     */
    override fun onWordResultDetailClick(book: SearchResultWordUiModel) {
        selectedWordResult = book
        wordDetailEvent.value = Event<SearchResultWordUiModel>(book)
    }

    private class DownloadCollector(
        private val retryCount: Int,
        private val viewModel: SearchResultViewModel,
        private val model: SearchResultWordUiModel,
        private val openAfterDownload: Boolean
    ) : FlowCollector<BookWithDownload?> {

        override suspend fun emit(value: BookWithDownload?) {
            emitDownload(value)
        }

        /**
         * On a non-null record, copies each word row with the same id so it carries the new
         * record, stores the copies in wordResultItems, and republishes that list as wordResults;
         * when openAfterDownload is set, each copy is also posted to wordUpdateEvent. A null
         * record, or no word list, falls through to the retry below.
         */
        private suspend fun emitDownload(value: BookWithDownload?) {
            value?.let { item ->
                val list: MutableList<SearchResultWordUiModel>? = viewModel.wordResults.value
                if (list != null) {
                    for ((index2: Int, item2: SearchResultWordUiModel) in list.withIndex()) {
                        if (item2.book.id == item.id) {
                            val copy: SearchResultWordUiModel = item2.copy(book = item)
                            viewModel.wordResultItems[index2] = copy
                            viewModel.wordResults.value = viewModel.wordResultItems
                            if (openAfterDownload) {
                                viewModel.downloadedWordResult.value.value = copy
                            }
                        }
                    }
                    return
                }
            }
            // Nothing was updated: retry up to three times, half a second apart.
            if (retryCount >= 3) return
            delay(500L)
            // Each retry calls initializeDownload again, which starts a new collection and walks
            // the word rows again. With retryCount starting at 0, at most three retries follow the
            // first attempt.
            viewModel.initializeDownload(model, openAfterDownload, retryCount + 1)
        }
    }

    // The screen's state and actions under the names its fragments, bindings and helpers use.
    val searchWord: MutableLiveData<String>
        get() = _query
    /**
     * searchWord, searchQuery, query and currentSearchWord all return the same _query LiveData.
     */
    val searchQuery: MutableLiveData<String>
        get() = _query
    val fileStore: SaveSearchWord
        get() = saveSearchWord
    val resultMapper: SearchResultMapper
        get() = searchResultMapper
    val titleSearchUseCase: SearchBooksByWord
        get() = searchBooksByWord
    val historyUseCase: SearchHistoryUseCase
        get() = searchHistory
    /**
     * Despite its name, this returns the DeleteLocalBook use case.
     */
    val bookmarkRepository: DeleteLocalBook
        get() = localBookDeleter
    val bookResults: LiveData<MutableList<BookWithDownload>>
        get() = wordSearchBooks.value
    val titleCount: MutableLiveData<String>
        get() = titleCountText
    val wordCount: MutableLiveData<String>
        get() = wordCountText
    /**
     * Returns the mutable backing list itself, so changes made through it show up in the word
     * rows' state.
     */
    val wordList: ArrayList<SearchResultWordUiModel>
        get() = wordResultItems
    val wordEmptyText: LiveData<String>
        get() = noResultWord
    /**
     * Starts empty; searchResultCount passes on only the non-empty values written here.
     */
    val titleEmptyText: MutableLiveData<String> = MutableLiveData<String>("")

    /** Whether this reader may search book bodies (premium with body search); read on opening search. */
    @JvmField
    var searchActive: Boolean = false

    /**
     * The same LiveData as searchErrorEvent, which the word search sets when it fails.
     */
    val wordErrorEvent: MutableLiveData<Event<Unit>>
        get() = searchErrorEvent

    /** The body-search detail's page rows (the pages of the book shown there that hold the word). */
    val wordResultsLazy: Lazy<MutableLiveData<List<SearchResultBodyDetailItem>>> =
        lazy { MutableLiveData<List<SearchResultBodyDetailItem>>() }

    /** Opens a downloaded book's PDF at a page (the detail's page rows, a word row). */
    val pdfOpenEvent: LiveData<Event<PDFPageModel>>
        get() = openPdfPageEvent.value

    /** A word row whose book record changed after a page tap started its download. */
    val wordUpdateEvent: LiveData<SearchResultWordUiModel>
        get() = downloadedWordResult.value

    /** Loads the pages of the book [bookId] (its server id) that hold [word] into the detail's rows. */
    fun getBodyDetails(word: String, bookId: String) {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch { getBodyDetailsAction(this@SearchResultViewModel, word, bookId) }
    }

    /**
     * Same handling as onWordPageClick, with str as the book id and str2 as the page text.
     */
    override fun onPageInfoClick(str: String, str2: String) = onWordPageClick(str, str2)

    /**
     * Same handling as onCancelClick, including the early return when fileSize is 0.
     */
    override fun onCancel(model: SearchResultUiModel) = onCancelClick(model)

    // The results fragment's observers: title and word data, search state, detail and PDF events.
    val currentBookDownload: LiveData<List<BookWithDownload>>
        get() = titleSearchBooks.value
    /**
     * The word search's books, which are also exposed as bookResults.
     */
    val currentBookTitle: LiveData<MutableList<BookWithDownload>>
        get() = wordSearchBooks.value
    val loadingStateEvent: LiveData<Event<SearchState>>
        get() = searchStateEvent
    /**
     * Emits the row chosen in onWordResultDetailClick.
     */
    val showDorteLixWordDetailDialogEvent: LiveData<Event<SearchResultWordUiModel>>
        get() = wordDetail.value
    val pagePdfModel: LiveData<Event<PDFPageModel>>
        get() = openPdfPageEvent.value
    /**
     * Despite its name, this is the word search's error event.
     */
    val isSearching: LiveData<Event<Unit>>
        get() = searchError.value
    /**
     * The query that the word search found nothing for.
     */
    val pageSearchPageModel: LiveData<String>
        get() = noResultWord

    // The rows' listeners: a title row tap opens a downloaded book, a long press downloads it; a
    // word row tap opens or downloads, its detail button opens the body-search detail.
    override fun onTitleClick(book: BookWithDownload) {
        // The Boolean result is dropped; a book that is not complete is simply not opened.
        onBookClick(book)
    }

    override fun onTitleLongClick(book: BookWithDownload): Boolean = onBookLongClick(book)

    override fun onWordClick(model: SearchResultWordUiModel) = onWordResultClick(model)

    override fun onWordSelected(model: SearchResultWordUiModel) = onWordResultDetailClick(model)

    /** The book action sheet's download. */
    fun downloadBook(book: BookWithDownload) = startDownload(book)

    /** The book action sheet's delete: the book's local file and download record go. */
    fun deleteBook(book: BookWithDownload) {
        viewModelScope.launch { deleteLocalBookAction(this@SearchResultViewModel, book) }
    }

    /**
     * searchTitles, searchWords, clearResults and onDownloadProgress only forward to the methods
     * named in their bodies.
     */
    fun searchTitles() = doSearchResultTitle()

    fun searchWords() = doSearchResultWord()

    fun clearResults() = resetWordResult()

    fun onDownloadProgress(state: DownloadStatus.Running) = updateDownloadProgress(state)


    /** The word tab's rows: each word result as a SearchResultWordItem tapped back into this view model. */
    val wordSwitch: LiveData<List<com.xwray.groupie.Group>?> =
        wordResults.map { WordItemsMapper(this).invoke(it) as List<com.xwray.groupie.Group>? }

    /** The title tab's rows: each title result as a SearchResultTitleItem; the title count follows them. */
    val titleSwitch: LiveData<List<com.xwray.groupie.Group>> =
        titleResults().map { TitleItemsMapper(this).invoke(it) as List<com.xwray.groupie.Group> }

    /** The title rows' models, rebuilt from [titleResults] (the books found) by UpdateSearchResultTitleListAction. */
    fun getTitleList(): MutableLiveData<List<SearchResultTitleUiModel>> = titleResults()

    /** The books the title search found (read by the title list rebuild). */
    @JvmField
    val titleResults: LiveData<List<BookWithDownload>> = titleBooks

    // The results screen (SearchResultFragment): its tabs, counts, app bar flags and events.

    /** Prepares the state the pager and the tabs read as the screen's view is made: the first tab. */
    fun onInit() {
        // Sets the pager back to the title tab each time the screen's view is made.
        currentTabIndex.value = 0
    }

    /** The tab the pager shows (0 titles, 1 words). */
    val currentTabIndex: MutableLiveData<Int>
        get() = currentPosition

    /** The word tab can be chosen only when this reader may search book bodies. */
    val canSelectTab: Boolean
        get() = searchActive

    /** While the app bar is expanded: the back-to-top button shows, the collapsed bar's search box hides. */
    val canShowBackToTopButton: MutableLiveData<Boolean>
        get() = _isLoading

    /** While the app bar is collapsed: the collapsed bar's search box shows, the expanded one hides. */
    val canShowSearchBar: MutableLiveData<Boolean>
        get() = _isEnabled

    val currentSearchWord: LiveData<String>
        get() = _query

    /** The title tab's hit count, "(n)". */
    val pageSearchPageCount: MutableLiveData<String>
        get() = titleCountText

    /** The word tab's hit count, "(n)", or the loading dots while the word search runs. */
    val sentenceSearchGroupCount: MutableLiveData<String>
        get() = wordCountText

    /** The word a title search found nothing for (its count goes back to "(0)"). */
    val searchResultCount: LiveData<String> = MediatorLiveData<String>().apply {
        // The initial "" is skipped, so this has no value until a non-empty text is set; the same
        // text set twice in a row is passed on both times.
        addSource(titleEmptyText) { if (it.isNotEmpty()) value = it }
    }

    /** The rows' download progress: the running downloads' states. */
    val lastViewedLazy: Lazy<LiveData<List<DownloadStatus.Running>>> = lazy {
        // Keeps only the Running states from each emission. asLiveData collects only while the
        // result has active observers.
        downloadStateProvider.observeState()
            .map { states -> states.filterIsInstance<DownloadStatus.Running>() }
            .asLiveData()
    }

    /** The index of the title row whose download progress changed. */
    val titleProgress: LiveData<Int>
        get() = titleProgressIndex

    /** The index of the word row whose download progress changed. */
    val wordProgress: LiveData<Int>
        get() = wordProgressIndex

    /** A book to offer the download/delete sheet for. */
    val showBookActionSelectionBottomSheetDialogEvent: MutableLiveData<Event<BookWithDownload>> = MutableLiveData()

    /** Offers the download/delete sheet for [book]. */
    override fun onDownloadRequested(book: BookWithDownload) {
        // The event is wrapped so the sheet is shown once per request.
        showBookActionSelectionBottomSheetDialogEvent.value = Event(book)
    }

    /** The results' books to open and downloads: a downloaded book tapped, and the download limit reached. */
    inner class BookDownloader {
        /** A tapped book whose download is complete, to open. */
        val downloadedEvent: LiveData<Event<BookWithDownload>>
            get() = openBookEvent

        /**
         * When the download actions are not a SearchBookDownloads, each read returns a new, empty
         * LiveData that never emits.
         */
        val downloadLimitReachedEvent: LiveData<Event<Unit>>
            get() = (downloadViewModel as? SearchBookDownloads)?.downloadLimitReachedEvent ?: MutableLiveData()
    }

    /**
     * Created once with the view model; as an inner class it reads this view model's openBookEvent
     * and download actions.
     */
    val bookDownloader: BookDownloader = BookDownloader()

    /** Rebuilds the word tab's list (count, rows) from the books the word search found. */
    fun updateWordList() {
        // Runs in viewModelScope, so the rebuild is cancelled if the view model is cleared while
        // it is running.
        viewModelScope.launch { UpdateSearchResultWordListAction(this@SearchResultViewModel).run() }
    }

}
