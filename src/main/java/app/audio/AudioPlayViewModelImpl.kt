/*
 * Drives playback of downloaded MP3 books through one MediaPlayer and exposes its state as
 * LiveData for a screen to observe. selectTrack takes one snapshot of the filtered shelf, records
 * the entries next to the chosen one, and prepares the player. play switches between start and
 * pause, and while playing a once-per-second Timer feeds seekTo, which formats the elapsed and
 * remaining time. pause saves the reached position through the progress use case and then stops
 * and resets the player, so goBack and goForward can load another track. The Timer is shared
 * state: it is replaced on each start and cancelled on pause and when the ViewModel is cleared.
 */
package app.audio

import analytics.logEvent
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.pdf2.Event
import app.pdfreader.directions.BookDelegate
import app.pdfreader.directions.BookDelegateImpl
import timber.log.Timber as a_2
import androidx.lifecycle.map
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.audio.AudioPlayViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import java.util.Timer
import java.util.TimerTask
import usecase.MarkBookAsReading
import usecase.bookshelf.ObserveCurrentBookShelf

internal class AudioPlayViewModelImpl(
    private val scope: CoroutineScope,
    private val playRepository: ObserveCurrentBookShelf,
    private val progressRepository: MarkBookAsReading,
    private val bookRepository: BookDelegateImpl
) :
    ViewModel(), AudioPlayViewModel, BookDelegate by bookRepository {

    override val mediaPlayer: MediaPlayer = MediaPlayer()


    /**
     * selectTrack sets this to the entry just before the selected one, and getPreviousBook returns
     * it. nextBook holds the entry just after it.
     */
    private var currentBook = BookWithDownload.createEmpty()
    private var nextBook = BookWithDownload.createEmpty()

    private var timer = Timer()
    override val title: MutableLiveData<String> = MutableLiveData()
    override val author: MutableLiveData<String> = MutableLiveData()
    override val position: MutableLiveData<Int> = MutableLiveData()
    override val duration: MutableLiveData<Int> = MutableLiveData()
    override val progress: MutableLiveData<Int> = MutableLiveData()
    override val playing = MutableLiveData<Boolean>()
    override val looping: MutableLiveData<Boolean> = MutableLiveData()
    override val hasPreviousBook: MutableLiveData<Boolean> = MutableLiveData()
    override val hasNextBook: MutableLiveData<Boolean> = MutableLiveData()
    override val state: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * Lazy, so the shelf is only observed once selectTrack first needs it. It keeps MP3 books
     * whose download is pending, running or complete, in shelf order.
     */
    private val downloads: LiveData<List<BookWithDownload>> by lazy { playRepository.execute().asLiveData().map { shelf -> shelf.books.filter { it.isMp3 && (it.isDownloadPending || it.isDownloading || it.isDownloadCompleted) } } }

    // Runs on the timer thread once per second to refresh the time labels
    private val progressTick: (TimerTask) -> Unit = { seekTo(mediaPlayer.currentPosition) }

    override fun getPreviousBook(): BookWithDownload = currentBook

    override fun getNextBook(): BookWithDownload = nextBook

    override fun play() {
        with(mediaPlayer) {
            if (isPlaying) {
                pause()
                playing.value = false
                timer.cancel()
            } else {
                start()
                playing.value = true
                // A cancelled java.util.Timer rejects new tasks, so each start needs a fresh one.
                timer = Timer()
                // A zero delay refreshes the labels at once, then every 1000 ms.
                timer.scheduleAtFixedRate(
                    PlaybackTimerTask(progressTick),
                    0, 1000
                )
            }
        }
    }

    override fun pause() {
        with(mediaPlayer) {
            // If the player is neither playing nor past position 1, it is left untouched and no
            // progress is saved.
            if (isPlaying || currentPosition > 1) {
                // These values are read before launching, because stop and reset below clear the
                // player's position and duration.
                val lastPage = mediaPlayer.currentPosition
                val totalPage = mediaPlayer.duration
                scope.launch {
                    try {
                        // If the delegate holds no book, nothing is saved or logged.
                        val playingBook = book.value ?: return@launch
                        progressRepository(
                            playingBook.id,
                            lastPage,
                            totalPage
                        )
                        logEvent(
                            2,
                            mapOf(
                                "bookId" to playingBook.id,
                                "lastPage" to lastPage.toString(),
                                "totalPage" to totalPage.toString()
                            )
                        )

                    } catch (e: Throwable) {
                        // Errors from saving or logging are only logged, so playback still stops.
                        a_2.e(e)
                    }
                }
                timer.cancel()
                stop()
                // reset puts the player back into its idle state, which selectTrack's
                // setDataSource requires.
                reset()
            }
        }

    }

    /**
     * The argument is in milliseconds. For example, 3,725,000 becomes 01:02:05, and with a
     * duration of 4,000,000 the remaining text is 00:04:35.
     */
    override fun seekTo(secondsPair: Int) {
        val p = secondsPair.toDuration(DurationUnit.MILLISECONDS)
        val time: String = p.toComponents { hours, minutes, seconds, _ ->
            String.format(
                "%02d:%02d:%02d",
                hours, minutes, seconds,
            )
        }

        title.postValue(time)

        val dotTime: String = (mediaPlayer.duration - secondsPair).toDuration(DurationUnit.MILLISECONDS)
            .toComponents { hours, minutes, seconds, _ ->
                String.format(
                    "%02d:%02d:%02d",
                    hours, minutes, seconds,
                )
            }
        author.postValue(dotTime)
        duration.postValue(mediaPlayer.duration)
        position.postValue(secondsPair)
    }


    override fun setBookId(bookId: String) {
        bookRepository.setBookId(bookId)
    }


    override fun onAction() {
        state.postValue(Event(Unit))
    }

    /**
     * With list [A, B, C], selecting B stores A as previous and C as next. Selecting A sets only
     * next, to B. Selecting C leaves previous as B, because each earlier entry overwrites it.
     */
    override fun selectTrack(playBookId: String) {
        viewModelScope.launch {
            setBookId(playBookId)
            hasPreviousBook.value = false
            hasNextBook.value = false
            var current: BookWithDownload? = null
            // This uses only the first emitted list, so later shelf changes do not affect this
            // selection.
            val books = downloads.asFlow().first()
            for (d in books) {
                if (playBookId == d.id) {
                    current = d
                    continue
                }
                if (current != null) {
                    nextBook = d
                    hasNextBook.value = true
                    break
                }
                currentBook = d
                hasPreviousBook.value = true
            }
            val currentDownload = current
            // If the id is not in the list, current stays null and nothing is loaded.
            if (currentDownload == null) return@launch
            mediaPlayer.setDataSource(currentDownload?.downloadedFilePath)
            mediaPlayer.setOnPreparedListener(MediaPreparedListener(current, this@AudioPlayViewModelImpl))
            mediaPlayer.setOnCompletionListener(MediaCompletionListener(this@AudioPlayViewModelImpl))
            // prepare blocks until the source is ready, then the prepared listener runs.
            mediaPlayer.prepare()


        }
    }

    override val speed: MutableLiveData<Int> = MutableLiveData()

    override fun repeat() {
        mediaPlayer.isLooping = !mediaPlayer.isLooping
        looping.value = mediaPlayer.isLooping
    }

    override fun goBack() {
        // A null flag counts as false, so nothing happens before a selection has finished.
        if (hasPreviousBook.value != true) return
        pause()
        selectTrack(getPreviousBook().id)
    }

    override fun goForward() {
        if (hasNextBook.value != true) return
        pause()
        selectTrack(getNextBook().id)
    }

    /**
     * Cancelling here stops the tick from touching the player after the ViewModel is gone.
     */
    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    /**
     * The task passes itself to the action, so the lambda receives the TimerTask that is running.
     */
    class PlaybackTimerTask(
        private val action: (TimerTask) -> Unit
    ) : TimerTask() {
        override fun run() {
            action(this)
        }
    }

}
