/*
 * Defines a test application that starts a stub server before the app's own start, a shared helper
 * that logs in, syncs and downloads BOOK, and a polling helper, then tests PDFReaderViewModel as
 * built by the app's generated DI. viewModel() sets the book, waits for its downloaded file and
 * reports three pages, as the reader view would. The tests then call the view model's page, jump
 * and bookmark entry points and check its LiveData, the database and the stub server's reading
 * logs.
 */
package jp.co.talvaza.activity.pdf_reader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di.AppComponent
import app.di.ViewModelComponent2
import app.util.localEventAction
import app.download2.DownloadEnqueuerImpl
import app.retrofit.BaseUrlSetting
import java.time.LocalDateTime
import jp.co.talvaza.activity.TestReleaseApplication
import jp.co.talvaza.activity.data.book.entity.JumpPosition
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.TalvazaServer

/** The app's start against a replacement server of its own. */
class ReaderServerApplication : TestReleaseApplication() {
    lateinit var server: TalvazaServer

    /**
     * The server starts and its URL is set before super.onCreate, so anything the app sets up at
     * start already uses the stub server.
     */
    override fun onCreate() {
        server = TalvazaServer.load().start()
        BaseUrlSetting.baseUrl = server.baseUrl
        super.onCreate()
    }
}

const val BOOK = "book_id_1001"

/** Logs in, syncs the account's books and downloads [BOOK] (three pages) through the app's work. */
fun ReaderServerApplication.logInAndDownload(component: AppComponent) = runBlocking {
    val tokens = component.createTokenRepository()
    tokens.login(EMAIL, PASSWORD)
    AppComponent.provideUserRepository(component).saveToken(tokens.fetch()!!)
    // collect drains the flow, so the sync has finished before the book is read.
    syncAllBooks.execute().collect { }
    val db = component.appDatabaseProvider.get()
    val book = db.bookDao().observeBook(BOOK).first()!!
    DownloadEnqueuerImpl(component.getWorkManager(), component.localMoshiProvider.get()).enqueue(book)
    // Ends once the download row has a file path; the DAO is read on IO inside each poll.
    awaitUntil { runBlocking(Dispatchers.IO) { db.bookDownloadDao().getBookWithDownload(BOOK)?.downloadedFilePath } != null }
}

/**
 * Each of up to 1000 rounds idles the main looper, checks, then sleeps 20 ms, so it waits about 20
 * seconds before failing.
 */
fun awaitUntil(done: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** The reader's view model, built by the app's DI, on a downloaded book. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReaderServerApplication::class)
class PDFReaderViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as ReaderServerApplication
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun download() = app.logInAndDownload(component)

    @After
    fun close() = app.server.shutdown()

    private fun viewModel(): PDFReaderViewModel {
        // The view model comes from the Hilt map of a ViewModelComponent2 with a fresh
        // SavedStateHandle, keyed by its implementation's name.
        val vm = ViewModelComponent2(component, null).savedStateHandle(SavedStateHandle()).build()
            .hiltViewModelMap["pdfreader.PDFReaderViewModelImpl"]!!.get() as PDFReaderViewModel
        // observeForever keeps these LiveData active, so their values update without a lifecycle
        // owner.
        listOf(vm.book, vm.orientation, vm.jumpPosition, vm.pageNumberEvent).forEach { it.observeForever { } }
        vm.setBookId(BOOK)
        awaitUntil { vm.book.value?.downloadedFilePath != null }
        // Reports three pages, as the reader view does once its PDF source is ready.
        vm.onPageCountReady(3)
        return vm
    }

    /** The page the reader view reports after a turn. */
    private fun turn(vm: PDFReaderViewModel, page: Int) {
        vm.onPageChanged(page)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun turningAPageSavesTheProgressAndTheReaderReopensThere() {
        val vm = viewModel()
        // loadPage(null) on a book never read selects page 0.
        vm.loadPage(null)
        awaitUntil { vm.pageSelectedEvent.value != null }
        assertEquals(0, vm.pageSelectedEvent.value!!.content)

        // The progress also goes to the open screens (My books' cells) as a reading-progress event.
        var progress: Intent? = null
        // Listens for the local broadcast whose action is localEventAction(2), the action the
        // progress is sent on.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { progress = intent }
        }, IntentFilter(localEventAction(2)))
        vm.onPageChanged(2)
        awaitUntil { vm.book.value?.download?.lastPage == 2 }
        assertEquals(3, vm.book.value!!.download!!.totalPage)
        awaitUntil { progress != null }
        assertEquals(listOf(BOOK, "2"), listOf("bookId", "lastPage").map { progress!!.getStringExtra(it) })
        // The server's reading log carries the book as the number 1001.
        awaitUntil { app.server.readingLogs(EMAIL).any { it["book_id"] == 1001 && it["page"] == 2 } }

        // A second view model on the same book starts from the saved page 2.
        val reopened = viewModel()
        reopened.loadPage(null)
        awaitUntil { reopened.pageSelectedEvent.value != null }
        assertEquals(2, reopened.pageSelectedEvent.value!!.content)
        // The server keeps the same page: nothing to ask.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(reopened.lastPageEvent.value)
    }

    @Test
    fun aPageReadElsewhereIsOfferedBesideTheLocalOne() {
        runBlocking {
            // Records page 1 for BOOK through the reading logs repository with the saved token,
            // while the local page stays 0.
            AppComponent.provideReadingLogsRepository(component).fetchResult(component.createTokenRepository().fetch()!!, BOOK, 1)
        }
        val vm = viewModel()
        vm.loadPage(null)
        awaitUntil { vm.lastPageEvent.value != null }
        // The event pairs the local page 0 with the remote page 1.
        assertEquals(0 to 1, vm.lastPageEvent.value!!.event.content.let { it.local to it.remote })
    }

    @Test
    fun returnToPageGoesBackToTheNewestJump() {
        runBlocking {
            // Adds an older jump at page 0, an hour back, so the jump made below is the newest
            // one.
            AppComponent.provideCategoryRepository(component).addJumpPosition(JumpPosition(BOOK, 0, LocalDateTime.now().minusHours(1)))
        }
        val vm = viewModel()
        turn(vm, 1)
        // From page 1, clicking page 2 jumps there and records a jump from page 1.
        vm.onPDFPageClicked(2)
        awaitUntil { vm.jumpPosition.value?.page == 1 }
        assertEquals(2, vm.pageSelectedEvent.value!!.content)
        turn(vm, 2)
        // Let the turn's progress save land first, so the return's save is the last one.
        awaitUntil { vm.book.value?.download?.lastPage == 2 }

        // resetSlider goes back to the newest jump, page 1, removes that jump and saves page 1 as
        // the progress.
        vm.resetSlider()
        awaitUntil { vm.pageSelectedEvent.value!!.content == 1 }
        // The jump taken back is gone; the older one is next.
        awaitUntil { vm.jumpPosition.value?.page == 0 }
        awaitUntil { vm.book.value?.download?.lastPage == 1 }
    }

    @Test
    fun theBookmarkButtonTogglesTheBookmarkOfThePageShown() {
        val vm = viewModel()
        turn(vm, 1)
        // Toggles the bookmark of the page shown, index 1; bookmarkResult carries true when it is
        // added and false when it is removed.
        vm.onBookmarkButtonClicked()
        awaitUntil { vm.bookmarkResult.value != null }
        assertTrue(vm.bookmarkResult.value!!.content)
        awaitUntil { vm.orientation.value == true }
        assertTrue(vm.book.value!!.isBookMarked(1))

        vm.onBookmarkButtonClicked()
        awaitUntil { vm.orientation.value == false }
        assertEquals(false, vm.bookmarkResult.value!!.content)
    }
}
