/*
 * Checks that BookDelegateImpl's book LiveData loads the book for the id that is set and emits
 * again when the database changes. The test seeds a RemoteGraph's database with a user and two
 * books, observes the delegate forever and polls with its own loop that runs the main looper; the
 * database and the server are closed at the end.
 */
package jp.co.talvaza.activity.pdf_reader

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.pdfreader.directions.BookDelegateImpl
import jp.co.talvaza.activity.data.book
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.user.entity.User
import jp.co.talvaza.activity.remote.RemoteGraph
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookDelegateTest {
    @Test
    fun theBookOfTheIdSetFollowsTheDatabase() {
        val graph = RemoteGraph(RuntimeEnvironment.getApplication())
        runBlocking {
            graph.db.userRepository().replaceUser(User(1, "a@example.com", "A", false, false))
            graph.db.bookDao().insertBooks(listOf(book(1), book(2)))
        }
        // Starts from an empty SavedStateHandle, so no book id is set until setBookId is called.
        val delegate = BookDelegateImpl(SavedStateHandle(), graph.booksRepository())
        val seen = mutableListOf<BookWithDownload>()
        delegate.book.observeForever { seen += it }
        delegate.setBookId("book_id_2")
        awaitUntil { seen.isNotEmpty() }
        assertEquals("book_id_2", seen.last().id)

        // A setting saved for the book reaches the reader through the same LiveData.
        runBlocking { withContext(Dispatchers.IO) { graph.db.bookSettingDao().insert(BookSetting("book_id_2", monochromeMode = BookSetting.MonochromeMode.BLACK)) } }
        // seen.last() is the newest emission, and a BLACK monochrome setting is what makes it
        // invert colours.
        awaitUntil { seen.last().getSetting().shouldInvertColors() }
        graph.db.close()
        graph.server.shutdown()
    }

    /**
     * Runs up to 200 rounds of idling the main looper, where LiveData delivers its values, then
     * sleeping 20 ms, so it waits about four seconds before failing.
     */
    private fun awaitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
