/*
 * Runs the search rows' download and cancel requests off the main thread. Each request starts its
 * own coroutine on one shared IO scope, so callers return at once. A download starts only when the
 * capacity checker allows it; otherwise an event is posted for the screen to observe. A failed
 * cancel is logged and goes no further.
 */
package app.ui.searchresult

import androidx.lifecycle.MutableLiveData
import app.download2.DownloadCapacityChecker
import app.download2.DownloadEnqueuer
import app.download2.DownloadUseCase
import app.mybooks.BookDownloadActions
import app.pdf2.Event
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * The search results' downloads: a book is queued while the download queue has room (else the
 * limit-reached event goes out); a cancel stops the book's work and removes its stored download.
 */
class SearchBookDownloads(
    private val enqueuer: DownloadEnqueuer,
    private val capacityChecker: DownloadCapacityChecker,
    private val canceller: DownloadUseCase,
) : BookDownloadActions {
    /**
     * SupervisorJob keeps one failed request from cancelling the scope, so later requests still
     * run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val downloadLimitReachedEvent = MutableLiveData<Event<Unit>>()

    override fun requestDownload(book: BookWithDownload) {
        scope.launch {
            // postValue is needed because this runs on an IO thread; several posts made before the
            // main thread reads may merge into the last one.
            if (capacityChecker.canStartDownload()) enqueuer.enqueue(book.book)
            else downloadLimitReachedEvent.postValue(Event(Unit))
        }
    }

    override fun cancelDownload(book: BookWithDownload) {
        scope.launch {
            try {
                canceller.download(book.book)
            } catch (e: Throwable) {
                AppLogger.error(e)
            }
        }
    }
}
