package jp.co.talvaza.activity.text_reader

import android.app.Application
import android.os.Looper
import android.speech.tts.TextToSpeech
import androidx.lifecycle.SavedStateHandle
import app.pdfreader.directions.BookDelegateImpl
import app.ui.textreader.TextReaderViewModelImpl
import jp.co.talvaza.activity.data.book
import jp.co.talvaza.activity.data.book.entity.BookDownloadRef
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.data.user.entity.User
import jp.co.talvaza.activity.remote.RemoteGraph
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
import usecase.MarkBookAsReading
import java.io.File
import java.nio.charset.Charset

/** Issue 15: the text reader opens the downloaded .txt file and saves the reading position. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextReaderPositionTest {
    @Test
    fun readerGetsTheDownloadedTextFileAndSavesThePositionReadTo() {
        val app = RuntimeEnvironment.getApplication()
        val graph = RemoteGraph(app)
        val txt = File(app.filesDir, "novel.txt").apply { writeText("一行目\n二行目\n", Charset.forName("Shift-JIS")) }
        runBlocking {
            graph.db.userRepository().replaceUser(User(1, "a@example.com", "A", false, false))
            graph.db.bookDao().insertBooks(listOf(book(1, file = "novel.txt")))
            graph.db.bookDownloadDao().insertDownloadRef(BookDownloadRef("book_id_1", "book_id_1"))
            withContext(Dispatchers.IO) {
                graph.db.downloadDao().insert(Download("book_id_1", txt.path, Download.DownloadState.COMPLETED, "2024-01-02 03:04:05"))
            }
            graph.logIn()
        }
        // Wired as the app's view-model provider wires it.
        val vm = TextReaderViewModelImpl(
            CoroutineScope(SupervisorJob()),
            MarkBookAsReading(graph.tokenRepository(), graph.readingLogsRepository(), graph.booksRepository()),
            BookDelegateImpl(SavedStateHandle(), graph.booksRepository())
        )
        val paths = mutableListOf<String?>()
        vm.titleLiveData.observeForever { paths += it }
        vm.book.observeForever { }
        vm.setBookId("book_id_1")
        awaitUntil { paths.lastOrNull() != null }
        val text = File(paths.last()!!).readText(Charset.forName("Shift-JIS"))
        assertEquals("一行目\n二行目\n", text)

        vm.setSpeechSource(TextToSpeech(app) {}, text)
        vm.markBookAsReading(app, 4)
        // The position comes back with the book, the total being the text's length.
        awaitUntil { vm.book.value?.download?.lastPage == 4 }
        assertEquals(text.length, vm.book.value!!.download!!.totalPage)
        graph.close()
    }

    private fun awaitUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
