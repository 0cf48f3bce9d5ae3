/*
 * Two tests of where the text reader keeps its place. The first seeds a database through
 * RemoteGraph with a Shift-JIS file marked as a completed download. It builds the view model by
 * hand, reads the file back from the path the view model reports, and saves a position. The second
 * uses the stub server and the main screen to open a 60-line book from My books. It stores
 * positions both through the repository and by scrolling and closing the reader. It then checks
 * that each reopening scrolls to the stored offset and offers resuming, and that reading aloud
 * starts there.
 */
package jp.co.talvaza.activity.text_reader

import android.app.Application
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import app.databinding.TextReaderBindingBase
import app.databinding.TextReaderFooterBinding
import app.databinding.TextReaderToolbarBinding
import app.pdfreader.directions.BookDelegateImpl
import app.ui.textreader.TextReaderViewModelImpl
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book
import jp.co.talvaza.activity.data.book.entity.BookDownloadRef
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.data.user.entity.User
import jp.co.talvaza.activity.mainscreen.closeMainScreens
import jp.co.talvaza.activity.mainscreen.launchMainScreen
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.RemoteGraph
import jp.co.talvaza.activity.ui.text_reader.TextReaderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowTextToSpeech
import usecase.MarkBookAsReading
import java.io.File
import java.time.Duration
import java.nio.charset.Charset

/** The text reader opens the downloaded .txt file and saves the reading position; reopened from My books it resumes there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextReaderPositionTest {
    @Test
    fun readerGetsTheDownloadedTextFileAndSavesThePositionReadTo() {
        val app = RuntimeEnvironment.getApplication()
        val graph = RemoteGraph(app)
        // The file is written in Shift-JIS and read back in the same charset below, so the string
        // comparison also proves the reported path leads to these bytes.
        val txt = File(app.filesDir, "novel.txt").apply { writeText("一行目\n二行目\n", Charset.forName("Shift-JIS")) }
        runBlocking {
            graph.db.userRepository().replaceUser(User(1, "a@example.com", "A", false, false))
            graph.db.bookDao().insertBooks(listOf(book(1, file = "novel.txt")))
            graph.db.bookDownloadDao().insertDownloadRef(BookDownloadRef("book_id_1", "book_id_1"))
            withContext(Dispatchers.IO) {
                graph.db.downloadDao().insert(Download("book_id_1", txt.path, Download.DownloadState.COMPLETED, "2024-01-02 03:04:05"))
            }
            // Logs in only after the user, book, download link and download record are in place.
            graph.logIn()
        }
        // Wired as the app's view-model provider wires it.
        val vm = TextReaderViewModelImpl(
            CoroutineScope(SupervisorJob()),
            MarkBookAsReading(graph.tokenRepository(), graph.readingLogsRepository(), graph.booksRepository()),
            BookDelegateImpl(SavedStateHandle(), graph.booksRepository())
        )
        // The view model reports a file path through titleLiveData; null values are kept too, and
        // the wait below passes over them.
        val paths = mutableListOf<String?>()
        vm.titleLiveData.observeForever { paths += it }
        // An active observer keeps vm.book updating, so its value can be read below.
        vm.book.observeForever { }
        vm.setBookId("book_id_1")
        awaitUntil { paths.lastOrNull() != null }
        val text = File(paths.last()!!).readText(Charset.forName("Shift-JIS"))
        assertEquals("一行目\n二行目\n", text)

        vm.setSpeechSource(TextToSpeech(app) {}, text)
        // Worked example: the text has 8 characters, three per line plus two newlines. Position 4
        // therefore lies in the second line, and the saved total is 8.
        vm.markBookAsReading(app, 4)
        // The position comes back with the book, the total being the text's length.
        awaitUntil { vm.book.value?.download?.lastPage == 4 }
        assertEquals(text.length, vm.book.value!!.download!!.totalPage)
        graph.close()
    }

    /**
     * A text book reopened from My books opens at the position stored for it and offers 続きから, every time;
     * My books' cell keeps the model it was built with, whose position goes stale when only the position changes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = ReaderServerApplication::class, qualifiers = "w400dp-h780dp")
    fun reopenedFromMyBooksItOffersResumeAtTheStoredPosition() {
        // A fixed window size keeps the scroll geometry the same in the line checks below.
        val app = RuntimeEnvironment.getApplication() as ReaderServerApplication
        // The server returns the new book's number, which is appended to the id prefix.
        val id = "book_id_" + app.server.addBook(EMAIL, "harbor_log.txt", (1..60).map { "Line $it of the harbor log." })
        val main = launchMainScreen(app)
        try {
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            fun shown() = host.childFragmentManager.primaryNavigationFragment
            // Finds the cell by an author text that matches exactly, then climbs two parents from
            // that text view to the clickable cell. Returns null while the list does not show the
            // book.
            fun cell(): View? = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "harbor_log", View.FIND_VIEWS_WITH_TEXT) }
                .firstOrNull { it.id == R.id.book_item_author_text && (it as TextView).text == "harbor_log" }?.let { it.parent.parent as View }
            // Taps the book's cell (the first tap downloads it, a tap once downloaded opens it) until the reader shows its text.
            fun open(): TextReaderBindingBase {
                waitFor { cell() != null }
                waitFor {
                    // The clicks repeat because the first one starts the download and a later one
                    // opens the book once the download has finished.
                    if (shown() !is TextReaderFragment) cell()?.performClick()
                    shown() is TextReaderFragment && shown()!!.view != null
                }
                val reader = DataBindingUtil.getBinding<TextReaderBindingBase>(shown()!!.requireView())!!
                // A text layout and a measured scroll view are both needed for the line arithmetic
                // in reopensAt.
                waitFor { reader.contentText.text.startsWith("Line 1 of") && reader.contentText.layout != null && reader.scrollView.height > 0 }
                return reader
            }
            fun resume(reader: TextReaderBindingBase) = DataBindingUtil.getBinding<TextReaderFooterBinding>(reader.initialFooter.getChildAt(0))!!.lineOfReading
            fun close(reader: TextReaderBindingBase) {
                DataBindingUtil.getBinding<TextReaderToolbarBinding>(reader.toolbar.getChildAt(0))!!.closeButton.performClick()
                // Waiting for the cell to reappear leaves the list ready for the next open.
                waitFor { shown() !is TextReaderFragment && cell() != null }
            }
            // Reads the stored download record straight from the database; the !! calls fail if it
            // is missing.
            fun stored() = app.book(id)!!.download!!

            // Opened the first time: at the top, only 最初から. Closed unread, the position saved is 0.
            var reader = open()
            val text = reader.contentText.text.toString()
            assertEquals(View.GONE, resume(reader).visibility)
            close(reader)
            // Closing saves the text's length as the total; the wait confirms that the save has
            // landed.
            waitFor { stored().totalPage == text.length }
            // Moves the looper's clock on a second, so work delayed by the close runs before the
            // next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            // Read to line 25, the position stored after My books built the cell (as when the reader's save lands
            // late): the cell's model keeps 0, the stored record the offset where line 26 starts.
            val line26 = text.indexOf("Line 26 of")
            // Stores the position through the repository without the reader, after the list has
            // already built the cell.
            runBlocking(Dispatchers.IO) { app.component.createBooksRepository().updateBookPosition(id, line26, text.length) }
            waitFor { stored().lastPage == line26 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            // Reopened, it shows the text read to the bottom edge and offers 続きから.
            fun reopensAt(position: Int) {
                reader = open()
                waitFor { resume(reader).visibility == View.VISIBLE }
                assertEquals(main.getString(R.string.text_reading_resume), resume(reader).text.toString())
                val layout = reader.contentText.layout
                assertEquals(layout.getLineForOffset(position) - 1, layout.getLineForVertical(reader.scrollView.scrollY + reader.scrollView.height))
            }
            reopensAt(line26)

            // Read on to line 39 (the blank line after it at the bottom edge) and closed: the reader's own save,
            // and the book reopens there again.
            val line40 = text.indexOf("Line 40 of")
            val layout = reader.contentText.layout
            // Scrolls so the bottom edge sits one pixel inside the line before line40's line, the
            // state reopensAt checks. The position saved on close is then line40's offset.
            reader.scrollView.scrollTo(0, layout.getLineTop(layout.getLineForOffset(line40) - 1) + 1 - reader.scrollView.height)
            close(reader)
            waitFor { stored().lastPage == line40 }
            reopensAt(line40)

            // 続きから reads on from the line after the one read to.
            resume(reader).performClick()
            val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
            waitFor { shadowOf(tts).spokenTextList.isNotEmpty() }
            // Speech starts at the line holding the stored offset.
            assertEquals("Line 40 of the harbor log.", shadowOf(tts).spokenTextList.first())
            // Stops the speech before the reader is closed.
            reader.viewModel!!.toggleSpeaking()
            close(reader)
        } finally {
            // Runs whatever the test's outcome, so the next test starts without open screens or a
            // running server.
            closeMainScreens()
            app.server.shutdown()
        }
    }

    private fun awaitUntil(done: () -> Boolean) {
        // Idles the main looper before each check and returns at the first success; the sleeps add
        // up to about five seconds before the timeout.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
