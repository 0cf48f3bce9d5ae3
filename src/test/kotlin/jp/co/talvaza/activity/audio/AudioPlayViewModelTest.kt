/*
 * Builds the view model through a SplashActivity's ViewModelProvider, with two downloaded mp3
 * books of 60 s each that were both read just now. It plays, seeks, pauses, reopens and moves to
 * the neighbouring book, checking the view model's LiveData and the position saved in the first
 * book's download row.
 */
package jp.co.talvaza.activity.audio

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.text_reader.ReaderServerApplication
import jp.co.talvaza.activity.text_reader.waitFor
import jp.co.talvaza.activity.ui.audio.AudioPlayViewModel
import jp.co.talvaza.activity.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.runBlocking

/** The audio player's view model, as the app's view-model factory builds it, with two downloaded mp3 books. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReaderServerApplication::class)
class AudioPlayViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as ReaderServerApplication

    @After
    fun close() = app.server.shutdown()

    @Suppress("UNCHECKED_CAST")
    private fun viewModel(): AudioPlayViewModel {
        // create() is enough: the activity is only the owner for ViewModelProvider, which uses the
        // activity's default factory.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        // The implementation class is loaded by name and requested by its class, and the result is
        // used only through the AudioPlayViewModel interface.
        val type = Class.forName("app.audio.AudioPlayViewModelImpl") as Class<ViewModel>
        return ViewModelProvider(activity)[type] as AudioPlayViewModel
    }

    @Test
    fun playsSeeksSavesThePositionOnPauseRestoresItAndMovesToTheNextBook() {
        // addBook returns the number that, after the book_id_ prefix, forms the new book's id.
        val second = "book_id_" + app.server.addBook(EMAIL, "harbor_bells.mp3", emptyList())
        app.logInAndDownload("book_id_1004", second)
        // The shadow player plays what is registered for a path: 60 s for each book.
        for (id in listOf("book_id_1004", second)) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app.book(id)!!.downloadedFilePath),
                ShadowMediaPlayer.MediaInfo(60_000, 0))
        }
        // Both were played this week: the "all" shelf now lists only books read in the last 7 days
        // (BookRepositoryImpl.observeLibraryBooks reads BookDownloadDao.observeBooksWithDownload).
        runBlocking { listOf("book_id_1004", second).forEach { app.component.appDatabaseProvider.get().bookDao().updateLastReadAt(it, LocalDateTime.now()) } }
        val vm = viewModel()
        // An observer keeps vm.book active, so the value read after the move is current.
        vm.book.observeForever { }
        vm.selectTrack("book_id_1004")
        waitFor { vm.playing.value == true }
        // The other book is this one's only neighbour on the shelf.
        val forward = vm.hasNextBook.value == true
        // With two books on the shelf, exactly one of next and previous exists; forward records
        // which one, to choose the move at the end.
        assertTrue(forward != (vm.hasPreviousBook.value == true))
        // Advancing the main looper's clock by 3 s lets the shadow player, playing since
        // selectTrack, reach at least 3,000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(vm.mediaPlayer.currentPosition >= 3000)

        // The seek bar moves the player; the timer then posts the time labels from there.
        vm.mediaPlayer.seekTo(20_000)
        // The player is moved directly and the view model is told the same position, as a drag of
        // the seek bar would do.
        vm.seekTo(20_000)
        // Here title and author carry the time labels: 20 s elapsed gives 00:00:20, and 60 − 20 =
        // 40 s remaining gives 00:00:40.
        waitFor(Duration.ZERO) { vm.title.value == "00:00:20" && vm.author.value == "00:00:40" }
        assertEquals(60_000, vm.duration.value)

        // Pausing saves the position (ms) and the duration with the book.
        val at = vm.mediaPlayer.currentPosition
        // About 20,000 ms: the seek plus whatever the clock advanced while waiting.
        assertTrue(at in 20_000..21_000)
        vm.pause()
        assertFalse(vm.mediaPlayer.isPlaying)
        // pause writes the position in ms to lastPage and the 60,000 ms length to totalPage.
        waitFor { app.book("book_id_1004")!!.download!!.lastPage == at }
        assertEquals(60_000, app.book("book_id_1004")!!.download!!.totalPage)

        // Opening the book again starts from the saved position.
        vm.selectTrack("book_id_1004")
        waitFor { vm.playing.value == true }
        // Reopening starts position at the saved millisecond value before playback moves on from
        // it.
        assertEquals(at, vm.position.value)
        waitFor { vm.mediaPlayer.currentPosition >= at }

        // Forward (or back) pauses this book and plays the neighbouring downloaded mp3 book.
        if (forward) vm.goForward() else vm.goBack()
        waitFor { vm.book.value?.id == second && vm.playing.value == true }
        // The shelf is ordered by reading time, which the pause just renewed; the first book is still the neighbour.
        assertEquals("book_id_1004", if (vm.hasPreviousBook.value == true) vm.getPreviousBook().id else vm.getNextBook().id)
    }
}
