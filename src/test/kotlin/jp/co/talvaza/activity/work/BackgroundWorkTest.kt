/*
 * Runs the app's WorkManager setup and its worker factory, built by the DI graph, against the
 * TalvazaServer that WorkServerApplication starts before the app's own start-up. A throttled
 * MockWebServer serves slow files for downloads that must stay running. Tests log in, sometimes
 * syncing the account's books as well, then enqueue refresh or download work and poll. waitUntil
 * idles the Robolectric main looper between checks, so main-thread callbacks and the flows
 * collected by collect() keep moving, and it fails after 20 seconds. close() cancels the
 * collecting scope and all work before either server shuts down. Asserts read the database
 * directly, so they check what the workers saved, not only their work states.
 */
package jp.co.talvaza.activity.work

import android.os.Looper
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.di.AppComponent
import app.download2.DownloadEnqueuerImpl
import app.download2.DownloadState
import app.download2.DownloadStateSourceImpl
import app.download2.DownloadUseCaseImpl
import app.download2.WorkerQueueChecker
import app.retrofit.BaseUrlSetting
import app.sync.RefreshState
import app.sync.WorkManagerRefreshStateSource
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import jp.co.talvaza.activity.TestReleaseApplication
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.worker.refresh_data.RefreshNewBooksWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.SettingsDataSource
import stubserver.TalvazaServer

/** The app's start (injection, WorkManager with its worker factories) against a replacement server of its own. */
class WorkServerApplication : TestReleaseApplication() {
    lateinit var server: TalvazaServer

    /**
     * Order matters: the server is started and its URL stored before super.onCreate runs the app's
     * own start, so anything that reads BaseUrlSetting during that start gets this server.
     */
    override fun onCreate() {
        server = TalvazaServer.load().start()
        BaseUrlSetting.baseUrl = server.baseUrl
        super.onCreate()
    }
}

/**
 * The refresh chains and book downloads on the WorkManager that ReleaseApplication sets up with its
 * delegating worker factory, the pieces built by the app's DI graph, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WorkServerApplication::class)
class BackgroundWorkTest {
    private val app = RuntimeEnvironment.getApplication() as WorkServerApplication
    private val component = app.generatedComponent() as AppComponent
    private val server = app.server
    private val db = component.appDatabaseProvider.get()
    private val workManager = component.getWorkManager()
    private val moshi = component.localMoshiProvider.get()
    /**
     * Dispatchers.Main runs on the Robolectric main looper, so collections launched here only
     * advance while waitUntil idles that looper.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun close() {
        scope.cancel()
        // Waits until the cancellation is recorded, so no work is still being cancelled when the
        // servers it talks to shut down.
        workManager.cancelAllWork().result.get()
        slowFiles.shutdown()
        server.shutdown()
    }

    /** Logs in and stores the user, as login does; with [books] the account's books are synced too. */
    private fun logIn(books: Boolean = false) = runBlocking {
        val tokens = component.createTokenRepository()
        tokens.login(EMAIL, PASSWORD)
        // The token is saved where the app's user repository keeps it. The `!!` fails the test if
        // login left no token.
        AppComponent.provideUserRepository(component).saveToken(tokens.fetch()!!)
        // The empty collect drains the sync flow, so the books are stored before logIn returns.
        if (books) app.syncAllBooks.execute().collect { }
    }

    /**
     * Returns the list at once. It grows only as the main looper runs, one entry per emitted
     * value.
     */
    private fun <T> collect(flow: Flow<T>) = mutableListOf<T>().also { seen -> scope.launch { flow.collect { seen += it } } }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The final check turns a timeout into a failed test instead of a silent return.
        assertTrue(condition())
    }

    /** Enqueues a refresh and waits until every refresh work has ended; gives the states seen. */
    private fun refresh(enqueue: () -> Unit): List<RefreshState> {
        val states = collect(WorkManagerRefreshStateSource(workManager).observe())
        enqueue()
        // `all` is true for an empty list, so this check alone passes while no work is listed yet.
        // The wait on the final state below still requires the refresh to end.
        waitUntil {
            listOf("RefreshBooks", "refreshOptimizedBookWorker", "RefreshBookshelvesWorker", "UpdateLastSyncAtWorker")
                .flatMap { workManager.getWorkInfosByTag(it).get() }.all { it.state.isFinished }
        }
        // The state flow can lag the work infos, so the terminal Succeeded or Failed state is
        // waited for separately.
        waitUntil { states.lastOrNull() is RefreshState.Succeeded || states.lastOrNull() is RefreshState.Failed }
        return states
    }

    private fun book(id: String): Book = runBlocking { db.bookDao().observeBook(id).first()!! }

    private fun downloadWork(book: Book) = workManager.getWorkInfosForUniqueWork(book.id).get().single()

    private fun download(id: String): Download? = runBlocking(Dispatchers.IO) { db.bookDownloadDao().getBookWithDownload(id)?.download }

    @Test
    fun aFullRefreshFillsBooksOptimizedBooksShelvesAndTheLastSyncTime() = runBlocking {
        logIn()
        val states = refresh { AppComponent.provideBooksRefreshScheduler(component).enqueueRefreshWork() }
        assertTrue(states.any { it is RefreshState.Running })
        assertEquals(RefreshState.Succeeded.INSTANCE, states.last())
        assertEquals(7 + 4, db.bookDao().countBooks())
        assertEquals(7001, db.bookDao().getMinQueueId())
        assertEquals(setOf("Sea", "Seasons"), component.getBookShelfRepository().getAll().first().map { it.bookShelf.name }.toSet())
        assertNotNull(component.createSyncRepository().observeSettings().first().lastSyncAt)
    }

    @Test
    fun theNewBooksWorkerReportsProgressForEachPageUnderTheKeyItIsGiven() = runBlocking {
        logIn(books = true)
        server.addBook(EMAIL, "new_arrival.txt", listOf("Fresh pages."))
        val progress = mutableListOf<Int>()
        // Runs the worker directly, not through the queue, with the app's worker factory so its
        // dependencies are injected. The input names "Progress" as the key to report under. The
        // updater records each reported value, or -1 if that key is missing, and completes its
        // future so the worker can go on.
        val worker = TestListenableWorkerBuilder<RefreshNewBooksWorker>(app)
            .setWorkerFactory(WorkManagerImpl.getInstance(app).configuration.workerFactory)
            .setInputData(workDataOf("key_progress" to "Progress"))
            .setProgressUpdater { _, _, data -> progress += data.getInt("Progress", -1); SettableFuture.create<Void>().apply { set(null) } }
            .build()
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get())
        // One page with the new book (one step of 2), the empty page after it ends the sync, then
        // the removed-book sync runs (95, 100).
        assertEquals(listOf(0, 2, 95, 100), progress)
        assertEquals(8, db.bookDao().countBooks())
    }

    @Test
    fun aNewBooksRefreshAddsOnlyNewerBooks() = runBlocking {
        logIn()
        refresh { AppComponent.provideBooksRefreshScheduler(component).enqueueRefreshWork() }
        db.bookDao().deleteBook("book_id_1002")
        val added = server.addBook(EMAIL, "new_arrival.txt", listOf("Fresh pages."))
        val states = refresh { AppComponent.provideNewBooksRefreshScheduler(component).enqueueNewBooksWork() }
        assertEquals(RefreshState.Succeeded.INSTANCE, states.last())
        assertEquals(added, db.bookDao().getMaxBookId())
        // A full refresh would bring the older book back; the new-books one does not.
        assertFalse(withContext(Dispatchers.IO) { db.bookDao().exists("book_id_1002") })
    }

    @Test
    fun aFailingServerFailsTheRefreshWorkerAndTheStateIsFailed() = runBlocking {
        logIn()
        server.failing = true
        val states = refresh { AppComponent.provideBooksRefreshScheduler(component).enqueueRefreshWork() }
        assertEquals(RefreshState.Failed.INSTANCE, states.last())
        assertEquals(WorkInfo.State.FAILED, workManager.getWorkInfosByTag("RefreshBooks").get().single().state)
    }

    @Test
    fun aDownloadWritesTheFileMarksItCompletedAndLogsIt() = runBlocking {
        logIn(books = true)
        val book = book("book_id_1002")
        DownloadEnqueuerImpl(workManager, moshi).enqueue(book)
        waitUntil { downloadWork(book).state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, downloadWork(book).state)
        val row = download(book.id)!!
        assertEquals(Download.DownloadState.COMPLETED, row.downloadState)
        // The file goes into a folder named after the book id under filesDir and keeps the
        // server's file name.
        assertEquals(File(File(app.filesDir, book.id), "mountain_notes.pdf").path, row.downloadedFilePath)
        // The first five bytes must be the "%PDF-" header, which shows that real file content was
        // written rather than an empty file.
        assertTrue(File(row.downloadedFilePath!!).readBytes().copyOfRange(0, 5).contentEquals("%PDF-".toByteArray()))
        // The server records one download under the account, naming the file that was fetched.
        assertEquals("mountain_notes.pdf", server.downloadLogs(EMAIL).single()["filename"])
    }

    /** A book whose file comes slowly (64 KiB at 4 KiB a quarter second), so its download stays running. */
    private fun slowBook(id: Int): Book = book("book_id_$id").copy(downloadUrl = "http://127.0.0.1:${slowFiles.port}/slow/$id.pdf")

    private val slowFiles = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Every request gets 64 KiB in 4096-byte chunks every 250 ms. That is 16 chunks, or
            // about 4 seconds per file, long enough for the tests to see the download running and
            // to cancel it.
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(Buffer().write(ByteArray(64 * 1024))).throttleBody(4096, 250, TimeUnit.MILLISECONDS)
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @Test
    fun aRunningDownloadReportsProgressAndACancelledOneLeavesNoRow() = runBlocking {
        logIn(books = true)
        val book = slowBook(1005)
        val states = collect(DownloadStateSourceImpl(workManager).observeState())
        DownloadEnqueuerImpl(workManager, moshi).enqueue(book)
        // Each emission is a list of states, so flatten searches all of them. A progress above 0
        // with a fileSize of 65536 shows the worker read the response length and reported part of
        // the body.
        waitUntil { states.flatten().any { it is DownloadState.Running && it.id == book.id && it.progress > 0f && it.fileSize == 64 * 1024L } }
        assertEquals(Download.DownloadState.IN_PROGRESS, download(book.id)?.downloadState)
        // The test expects a second download call on a book that is already downloading to cancel
        // its work. The cancel must also remove the row and the book's folder.
        DownloadUseCaseImpl(workManager, SettingsDataSource(component.createDownloadRepository())).download(book)
        waitUntil { downloadWork(book).state == WorkInfo.State.CANCELLED }
        assertNull(download(book.id))
        assertFalse(File(app.filesDir, book.id).exists())
    }

    @Test
    fun aFailingServerFailsTheDownloadAfterOneRetryAndItsStateIsFailed() = runBlocking {
        logIn(books = true)
        server.failing = true
        // Taken before enqueuing, so only the token requests made by this download are counted.
        val tokenRequests = server.requestCount("/token")
        val states = collect(DownloadStateSourceImpl(workManager).observeState())
        DownloadEnqueuerImpl(workManager, moshi).enqueue(book("book_id_1002"))
        // The last emission must hold exactly one state, and it must be Failed.
        waitUntil { states.lastOrNull()?.singleOrNull() is DownloadState.Failed }
        val info = workManager.getWorkInfosByTag("pdfDownload").get().single()
        assertEquals(WorkInfo.State.FAILED, info.state)
        // The retry asks for a fresh token first.
        assertEquals(1, server.requestCount("/files/books/1002/mountain_notes.pdf"))
        assertEquals(tokenRequests + 1, server.requestCount("/token"))
    }

    @Test
    fun aFifthConcurrentDownloadIsRefused() = runBlocking {
        logIn(books = true)
        val enqueuer = DownloadEnqueuerImpl(workManager, moshi)
        val checker = WorkerQueueChecker(workManager)
        // The ids 1001..1004 give four slow downloads, each still running seconds later. Each
        // check before an enqueue sees room, and the check after the fourth sees the queue full.
        for (id in 1001..1004) {
            assertTrue(checker.canStartDownload())
            enqueuer.enqueue(slowBook(id))
        }
        assertFalse(checker.canStartDownload())
    }
}
