/*
 * Holds the state of the my-books page and routes its list, shelf and row callbacks to download,
 * cancel, open and delete actions. Results go back to the page as one-shot Event values in
 * LiveData fields. Several members are aliases for one another, so different pages can observe the
 * same events under their own names. onBookClick records a completed book in pendingCancelBook,
 * and deleteLocalBook later reads that record, so the two must be called in that order. Scroll
 * deltas drive refreshEnabled, and setRefreshing posts swipe refresh changes. Download states
 * arrive through lazyState.
 */
package app.mybooks

import common.SwipeDirection
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download2.DownloadCapacityChecker
import app.download2.DownloadEnqueuer
import app.download2.DownloadEnqueuerImpl
import app.download2.DownloadStateSource
import app.download2.DownloadStateSourceImpl
import app.download2.DownloadUseCase
import app.download2.DownloadUseCaseImpl
import app.download2.WorkerQueueChecker
import app.pdf2.Event
import logging.AppLogger
import book.list.BookList.BookListCallback
import book.list.MyBooksRowListItem
import book.list.BookItem
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.download.entity.Download
import kotlinx.coroutines.launch
import usecase.DeleteLocalBook
import kotlin.math.abs
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.download2.DownloadState

class MyBooksViewModel3(
    enqueuer: DownloadEnqueuerImpl,
    canceller: DownloadUseCaseImpl,
    capacityChecker: WorkerQueueChecker,
    stateSource: DownloadStateSourceImpl,
    deleter: DeleteLocalBook
) : ViewModel(), BookListCallback, MyBooksRowListItem.Listener, BookItem.BookItemListener {

    /**
     * Scroll delta accumulated since the last threshold crossing or return to the top; onScrolled
     * resets it to 0 in both cases.
     */
    var scrollOffset: Int = 0
    val refreshEnabled = ObservableBoolean(true)

    /**
     * Each dependency is kept under its interface type, and every call below goes through these
     * fields rather than the constructor parameters.
     */
    private val localBookDeleter: DownloadEnqueuer = enqueuer
    private val downloadCanceller: DownloadUseCase = canceller
    private val networkChecker: DownloadCapacityChecker = capacityChecker
    private val bookStore: DownloadStateSource = stateSource
    private val localBookDeleterById: DeleteLocalBook = deleter

    val openBookEvent = MutableLiveData<Event<BookWithDownload>>()
    val networkErrorEvent = MutableLiveData<Event<Unit>>()
    val reloadEvent = MutableLiveData<Event<Unit>>()
    val swipeRefreshEvent = MutableLiveData<Event<Boolean>>()
    /**
     * The book last accepted by onBookClick; deleteLocalBook acts on whatever this holds.
     */
    val pendingCancelBook = MutableLiveData<Event<BookWithDownload>>()
    val navigationEvent = MutableLiveData<Event<SwipeDirection>>()
    val swipeEvent get() = navigationEvent
    /** The names the downloaded page uses for the reload and the long-press events. */
    val snackbarEvent get() = reloadEvent
    val bookActionEvent get() = pendingCancelBook
    private var refreshing: Boolean
    /** The states of the running downloads, for the progress and the failures the pages show. */
    val lazyState: LiveData<List<DownloadState>>
    init {
        // Starting at true means the first setRefreshing(false) posts an event, while an initial
        // setRefreshing(true) posts nothing.
        refreshing = true
        // asLiveData collects the state flow only while the LiveData has active observers.
        lazyState = bookStore.observeState().asLiveData()
    }

    fun deleteLocalBook() {

        // Without a prior onBookClick on a completed book, this is null and nothing is deleted.
        // The delete runs in viewModelScope, and a failure is logged rather than rethrown.
        val event = pendingCancelBook.value
        if (event != null) {
            val book = event.content ?: return
            viewModelScope.launch {
            try {
                localBookDeleterById(book.book.id)
            } catch (e: Throwable) {
                AppLogger.logCaught(e)
            }
        }
        }

    }

    // Refresh is enabled at the top of the list or after scrolling back up past the threshold.
    fun onScrolled(firstVisible: Int, delta: Int) {
        // At the top of the list, refresh is always re-enabled and the accumulated offset is
        // discarded.
        if (firstVisible <= 0) {
            if (!refreshEnabled.get()) refreshEnabled.set(true)
            scrollOffset = 0
        } else {
            scrollOffset += delta
            // For example, with firstVisible 3, deltas of 10 and then 10 give 20, which is over 16
            // and positive, so refresh is disabled and the offset is reset; deltas totalling -20
            // would enable it instead.
            if (abs(scrollOffset) > 16) {
                if (scrollOffset < 0) {
                    if (!refreshEnabled.get()) refreshEnabled.set(true)
                } else {
                    if (refreshEnabled.get()) refreshEnabled.set(false)
                }
                scrollOffset = 0
            }
        }
    }

    /** The downloaded page's name for [onScrolled]. */
    fun onBookListScrolled(offset: Int, delta: Int) = onScrolled(offset, delta)

    /** The downloaded page's name for [setRefreshing]: whether its list is at the top. */
    fun updateListPosition(atTop: Boolean) = setRefreshing(atTop)

    fun setRefreshing(value: Boolean) {
        if (value != refreshing) {
            // The posted value is the inverse of value: after false, setRefreshing(true) posts
            // Event(false). Repeated equal values post nothing.
            swipeRefreshEvent.postValue(Event(!value))
            refreshing = value
        }
    }

    override fun onBookClick(book: BookWithDownload): Boolean {
        // Only completed books are recorded; any other state returns false without touching
        // pendingCancelBook.
        if (book.downloadState != Download.DownloadState.COMPLETED) {
            return false
        } else {
            // Assigned through value, not postValue, so this must run on the main thread, and
            // deleteLocalBook sees it at once.
            pendingCancelBook.value = Event(book)
            return true
        }

    }

    fun onBookItemDownloadCancelButtonClicked(book: BookWithDownload) {
        // Failures from the cancel call are logged and swallowed.
        viewModelScope.launch {
            try {
                downloadCanceller.download(book.book)
            } catch (e: Throwable) {
                AppLogger.logFailure(e)
            }
        }
    }

    override fun onDownloadCancelClicked(download: BookWithDownload) {
        onBookItemDownloadCancelButtonClicked(download)
    }

    override fun onBookLongClick(book: BookWithDownload): Boolean {
        // COMPLETED opens the book, PENDING and IN_PROGRESS are ignored, and ERROR or a null state
        // falls through to start a download. Any other state returns without action.
        when (book.downloadState) {
            Download.DownloadState.COMPLETED -> {
                openBookEvent.postValue(Event(book))
                return true
            }
            Download.DownloadState.PENDING,
            Download.DownloadState.IN_PROGRESS -> return true
            Download.DownloadState.ERROR, null -> { }
            else -> return true
        }
        // If capacity allows, the book is enqueued; otherwise only the network error event is
        // posted.
        if (networkChecker.canStartDownload()) {
            localBookDeleter.enqueue(book.book)
        } else {
            networkErrorEvent.postValue(Event(Unit))
        }
        // The press always counts as handled, whatever happened above.
        return true
    }

    /**
     * Taps and long presses are crossed here: a tap runs onBookLongClick's open-or-download, and a
     * long press runs onBookClick's selection.
     */
    override fun onBookItemTap(book: BookWithDownload) {
        onBookLongClick(book)
    }

    override fun onBookItemLongClick(book: BookWithDownload): Boolean {
        return onBookClick(book)
    }

    /** A list row's tap: the same open-or-download as a shelf tap. */
    override fun onBookSelected(book: BookWithDownload) {
        onBookItemTap(book)
    }

    /** A list row's long press: the same selection as a shelf long press. */
    override fun isBookSelectable(book: BookWithDownload): Boolean {
        return onBookItemLongClick(book)
    }

    /** The list row's cancel icon. */
    override fun onCancelRequested(book: BookWithDownload) {
        onBookItemDownloadCancelButtonClicked(book)
    }

    /** A shelf cell's download request: the same open-or-download as a tap. */
    override fun onDownloadRequested(book: BookWithDownload) {
        onBookLongClick(book)
    }
}
