/*
 * Backs a PDF reader screen by turning UI callbacks into one-shot Event values on LiveData fields,
 * and by combining the current page from pageNumberEvent with the book exposed through the
 * delegated BookDelegate into derived state such as the slider label and the bookmark flag. Page
 * moves flow through onPageChanged, onPDFPageClicked, loadPage and resetSlider, which post to
 * pageSelectedEvent and currentPageNumber and may record reading progress or jump history through
 * the use cases. Coroutines that need the book wait for its first emitted value, except
 * markBookAsReading, which reads the current value on the injected scope. pageIndex stays 0 until
 * onPageCountReady runs, and that value is what progress updates send as the total.
 */
package pdfreader

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.book.repository.JumpHistoryRepository
import app.pdfreader.directions.BookDelegate
import app.pdfreader.directions.BookJumpHistoryDelegateImpl
import app.pdfreader.directions.EventWrapper
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.book.entity.JumpHistory
import jp.co.talvaza.activity.data.book.entity.JumpPosition
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderViewModel
import jp.co.talvaza.activity.ui.pdf_reader.model.LastPage
import java.io.File
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import analytics.logEvent
import usecase.AddJumpPosition
import usecase.LastPageUseCase
import usecase.MarkBookAsReading
import usecase.ToggleBookBookmark
import app.pdf2.Event

/**
 * BookDelegate members, including book, are forwarded to bookRepository, so the derived LiveData
 * here, setBookId and the jump state all act on the same repository object.
 */
internal class PDFReaderViewModelImpl(
    private val scope: CoroutineScope,
    private val readingProgressUseCase: MarkBookAsReading,
    private val bookmarkUseCase: ToggleBookBookmark,
    private val lastPageUseCase: LastPageUseCase,
    private val jumpHistoryUseCase: AddJumpPosition,
    private val jumpPositionUseCase: JumpHistoryRepository,
    private val bookRepository: BookJumpHistoryDelegateImpl
) : ViewModel(), PDFReaderViewModel,
    BookDelegate by bookRepository {

    /**
     * Holds the page count from onPageCountReady and is passed as the total to
     * readingProgressUseCase.
     */
    private var pageIndex: Int = 0

    override val backEvent = MutableLiveData<Event<Unit>>()
    override val fetchBookEvent = MutableLiveData<Event<Unit>>()
    override val searchResult = MutableLiveData<Event<BookWithDownload>>()
    override val bookmarkResult = MutableLiveData<Event<Boolean>>()
    override val downloadPathEvent = MutableLiveData<Event<Pair<String, File>>>()
    /**
     * Starts at page 0 so pageSliderState and orientation have a page as soon as book emits, and
     * so the null checks in onBookmarkButtonClicked and onPDFPageClicked pass before any page
     * change.
     */
    override val pageNumberEvent = MutableLiveData<Event<Int>>(Event(0))
    override val currentPageNumber = MutableLiveData<Int>()
    override val toolbarVisible = MutableLiveData<Float>(1f)
    override val pageSelectedEvent = MutableLiveData<Event<Int>>()
    override val loading = MutableLiveData<Event<Unit>>()
    override val menuEvent = MutableLiveData<Event<Unit>>()
    override val readerEvent = MutableLiveData<Event<Unit>>()
    override val pageCount = MutableLiveData<Event<Unit>>()
    override val navControllerEvent = MutableLiveData<NavController>()
    override val searchEvent = MutableLiveData<Event<Unit>>()
    override val controlsVisible = MutableLiveData<Boolean>(true)
    override val lastPageEvent = MutableLiveData<EventWrapper<LastPage>>()
    override val monochromeMode = MutableLiveData<Boolean>(true)
    override val pageSliderState: LiveData<String> = (
        MediatorLiveData<String>().apply {
            // Empty until one of the sources first delivers a value.
            value = ""
            listOf(pageNumberEvent, book).forEach {
                addSource(it) {
                    // Recomputed when either the page event or the book changes: a book title
                    // wins, otherwise the one-based page number, otherwise "loading" when no page
                    // is known. For example, page 4 with no title gives "5"; distinctUntilChanged
                    // then drops repeats of the same label.
                    value = when (val pageNumber = pageNumberEvent.value?.content) {
                        is Int -> when (val t = book.value?.getBookTitle()) {
                            is String -> {
                                t
                            }
                            else -> {
                                (pageNumber + 1).toString()
                            }
                        }
                        else -> {
                            "loading"
                        }
                    }
                }
            }
        }
    ).distinctUntilChanged()

    override val titleData: LiveData<String> = (
        MediatorLiveData<String>().apply {
            // A null book or a null filename both give an empty title.
            this.addSource(book) { bookWithDownload ->
                this.value = (bookWithDownload?.filename) ?: ""
            }
        }
    ).distinctUntilChanged()
    /**
     * Starts false and only emits when the bookmark state actually changes.
     */
    override val orientation: LiveData<Boolean> = (
        MediatorLiveData<Boolean>().also { mediator ->
            mediator.value = false
            listOf(pageNumberEvent, book).forEach {
                mediator.addSource(it) {

                    // True when the page of the page event is bookmarked in the book; a null book
                    // or null page gives false.
                    mediator.value = (pageNumberEvent.value?.content is Int
                            && pageNumberEvent.value?.content?.let { page ->
                        book.value?.isBookMarked(page)
                    } == true
                            )
                }
            }
        }
    ).distinctUntilChanged()
    /**
     * Reads jumpState's current value on each access, so callers get whichever LiveData the
     * repository holds at that moment.
     */
    override val jumpHistory: LiveData<JumpHistory>
        get() = bookRepository.jumpState.value
    override val jumpPosition: LiveData<JumpPosition>
        get() = bookRepository.settingState
    override val thumbnailState = (
        book.map {
            it.getSetting()
        }
    ).distinctUntilChanged()

    override val zoomState: LiveData<String?> = book.map { it.downloadedFilePath }
    /**
     * Always the opposite of controlsVisible.
     */
    override val searchState: LiveData<Boolean> = controlsVisible.map { !it }

    /**
     * Exposes currentPageNumber.
     */
    override fun getLifecycleOwner(): LiveData<Int> = currentPageNumber

    override fun onPageSelected(page: Int) = onPDFPageClicked(page)

    override fun showPageJump() {
        fetchBookEvent.value = Event(Unit)
    }

    override fun onBookmarkButtonClicked() {
        // Uses the page from the latest page event and suspends until book has a value, so a tap
        // before the book loads is handled once it arrives.
        pageNumberEvent.value?.let { pageNumber ->
            viewModelScope.launch {
                bookmarkResult.postValue(
                    Event(bookmarkUseCase.execute(book = book.asFlow().first(), pageNumber.content))
                )
            }
        }
    }

    override fun onSearchButtonClicked() {
        viewModelScope.launch {
            searchResult.postValue(Event(book.asFlow().first()))
        }
    }

    /**
     * Nothing is posted when the book has no downloaded file path.
     */
    override fun onReaderButtonClicked() {
        viewModelScope.launch {
            val book = book.asFlow().first()
            val downloadedFilePath = book.downloadedFilePath
            if (downloadedFilePath != null) {
                downloadPathEvent.postValue(
                    Event(
                        book.book.filename to
                                File(downloadedFilePath)
                    )
                )
            }
        }
    }

    override fun onLoaded() {
        searchEvent.postValue(Event(Unit))
    }

    override fun navigateBack() {
        backEvent.postValue(Event(Unit))
    }

    override fun notifyLoading() {
        loading.postValue(Event(Unit))
    }

    override fun notifyReader() {
        readerEvent.postValue(Event(Unit))
    }

    override fun notifyPageCount() {
        pageCount.postValue(Event(Unit))
    }

    override fun hideToolbar() {
        // Uses setValue, so it must run on the main thread; onFlipped reaches it through a
        // main-looper Handler for that reason.
        menuEvent.value = Event(Unit)
    }

    override fun setBookId(bookId: String) {
        bookRepository.setBookId(bookId)
    }

    /**
     * Both fields are posted and reach observers only after the main thread dispatches them, so
     * markBookAsReading gets the page directly instead of reading the not-yet-updated LiveData.
     */
    override fun onPageChanged(pageNumber: Int) {
        this.pageNumberEvent.postValue(Event(pageNumber))
        this.currentPageNumber.postValue(pageNumber)
        markBookAsReading(pageNumber)
    }


    override fun setPageLayout(navController: NavController) {
        navControllerEvent.value = navController
    }

    override fun onPageCountReady(pageCount: Int) {
        this.pageIndex = pageCount
    }

    override fun onFlipped() {
        // Toggles the controls from their current value and does nothing while controlsVisible is
        // null. Only when the controls were visible does it also schedule hideToolbar 200 ms later
        // on the main looper.
        controlsVisible.value?.let {
            controlsVisible.postValue(!it)
            if (it) {
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        hideToolbar()
                    },
                    200
                )
            }
        }
    }

    override fun markBookAsReading(page: Int) {
        // Runs on the injected scope rather than viewModelScope and reads book's current value, so
        // nothing is recorded while the book has not loaded. Any error from the use case or the
        // logging call is caught and logged instead of reaching the scope.
        scope.launch {
            try {
                book.value?.let { book ->
                    readingProgressUseCase(
                        book.id,
                        page,
                        pageIndex
                    )
                    logEvent(
                        2,
                        mapOf(
                            "bookId" to book.id,
                            "lastPage" to page.toString(),
                            "totalPage" to book.download?.totalPage.toString()
                        )
                    )

                }
            } catch (throwable: Throwable) {
                AppLogger.e(throwable)
            }
        }
    }

    override fun setZoomLevel(page: Int) {
        pageSelectedEvent.postValue(Event(page))
        currentPageNumber.postValue(page)
    }


    override fun loadPage(page: Int?) {
        viewModelScope.launch {
            // An explicit page is selected directly and skips the remote comparison.
            if (page != null) {
                pageSelectedEvent.postValue(Event(page))
                currentPageNumber.postValue(page)
                return@launch
            }
            // Otherwise the local last page from the download, or 0, is shown first, then the
            // remote last page is fetched on IO with null treated as 0. For example, local 12 and
            // remote 30 post LastPage(12, 30); local 0 with a null remote posts nothing.
            val book = this@PDFReaderViewModelImpl.book.asFlow().first()
            val lastPage = book.download?.lastPage ?: 0
            pageSelectedEvent.postValue(Event((lastPage)))
            currentPageNumber.postValue(lastPage)
            val remoteReadLastPage = withContext(Dispatchers.IO) {
                lastPageUseCase.fetchRemoteReadLastPageExecute(book.id)
            } ?: 0
            // Notify when the remote last page differs from the local one
            if (lastPage != remoteReadLastPage) {
                lastPageEvent.postValue(
                    EventWrapper(Event(LastPage(lastPage, remoteReadLastPage)))
                )
            }
        }
    }

    override fun onPDFPageClicked(page: Int) {
        // The jump history records the page held by pageNumberEvent, which is the page being left,
        // not the clicked one. currentPageNumber is updated only when a page event exists, and is
        // posted without waiting for the coroutine.
        pageSelectedEvent.postValue(Event((page)))
        pageNumberEvent.value?.let {
            viewModelScope.launch {
                val book = book.asFlow().first()

                // Clock.tickSeconds truncates the timestamp to whole seconds in the system zone.
                val dateTime = LocalDateTime.now(Clock.tickSeconds(ZoneId.systemDefault()))
                jumpHistoryUseCase(
                    book = book, it.content, dateTime
                )
            }
            this@PDFReaderViewModelImpl.currentPageNumber.postValue(page)
        }
    }

    override fun resetSlider() {
        // Acts only when a jump position exists; its removal runs in a coroutine, while progress
        // and the page selection are updated at once without waiting for the removal to finish.
        jumpPosition.value?.let { jumpHistory ->
            viewModelScope.launch {
                jumpPositionUseCase.removeJumpPosition(jumpHistory)
            }
            markBookAsReading(jumpHistory.page)
            pageSelectedEvent.postValue(Event(jumpHistory.page))
            currentPageNumber.postValue(jumpHistory.page)

        }
    }

    override fun setLoading(enabled: Boolean) {
        viewModelScope.launch {
            monochromeMode.postValue(enabled)
        }
    }

    override fun setBrightness2(value: Float) {
        this.toolbarVisible.postValue(value)
    }

}
