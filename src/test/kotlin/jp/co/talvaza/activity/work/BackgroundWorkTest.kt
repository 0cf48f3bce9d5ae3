package jp.co.talvaza.activity.work

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.download.DownloadApi
import app.download.DownloadRepositoryImpl
import app.download2.DownloadEnqueuerImpl
import app.download2.DownloadState
import app.download2.DownloadStateSourceImpl
import app.download2.DownloadUseCaseImpl
import app.download2.WorkerQueueChecker
import app.sync.BooksRefreshScheduler
import app.sync.NewBooksRefreshScheduler
import app.sync.RefreshState
import app.sync.WorkManagerRefreshStateSource
import app.sync2.SyncRepositoryImpl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import download.usecase.DownloadBookFile
import download.usecase.SendDownloadLog
import java.io.File
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import jp.co.talvaza.activity.data.base.LocalDateTimePersistenceAppAdapter
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.download.entity.Download
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.RemoteGraph
import jp.co.talvaza.activity.worker.download.PdfDownloadWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshBooksWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshBookshelvesWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshNewBooksWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshNewOptimizedBookWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshOptimizedBookWorker
import jp.co.talvaza.activity.worker.refresh_data.UpdateLastSyncAtWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lastSync.UpdateLastSyncAt
import norroVo.SyncAllNorroVo
import norroVo.SyncNewNorroVo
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
import sync.datastore.SyncInfoDataStore
import syveTor.SyncAllSyveTor
import usecase.SyncAllBooks
import usecase.SyncNewBooks
import usecase.bookshelf.SyncAllBookShelves

/**
 * The refresh chains and book downloads on WorkManager's test driver, with the worker factories
 * added to one delegating factory as ReleaseApplication adds them, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundWorkTest {
    private val context = RuntimeEnvironment.getApplication()
    private val graph = RemoteGraph(context)
    private val db = graph.db
    private val syncRepository = SyncRepositoryImpl(SyncInfoDataStore(context))
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).add(LocalDateTimePersistenceAppAdapter()).build()
    private val downloads = DownloadRepositoryImpl(context, graph.api(DownloadApi::class.java), db.bookDownloadDao(), db.downloadDao())
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun close() {
        scope.cancel()
        runCatching { WorkManager.getInstance(context).cancelAllWork().result.get() }
        slowFiles.shutdown()
        graph.close()
    }

    /** The seven worker factories, added to one delegating factory as ReleaseApplication adds them. */
    private val factory = DelegatingWorkerFactory().apply {
        val tokens = graph::tokenRepository
        val removed = SyncAllSyveTor(tokens(), graph.removedBooksRepository())
        addFactory(RefreshBooksWorker.RefreshBooksWorkerFactory(SyncAllBooks(tokens(), graph.booksRepository()), removed))
        addFactory(RefreshNewBooksWorker.NewBooksWorkerFactory(SyncNewBooks(tokens(), graph.booksRepository()), removed))
        addFactory(RefreshOptimizedBookWorker.RefreshOptimizedBookWorkerFactory(SyncAllNorroVo(tokens(), graph.norroVoRepository())))
        addFactory(RefreshNewOptimizedBookWorker.NewOptimizedBookWorkerFactory(SyncNewNorroVo(tokens(), graph.norroVoRepository())))
        addFactory(RefreshBookshelvesWorker.BookshelvesWorkerFactory(SyncAllBookShelves(tokens(), graph.bookShelfRepository())))
        addFactory(UpdateLastSyncAtWorker.UpdateLastSyncAtWorkerFactory(UpdateLastSyncAt(syncRepository)))
        addFactory(PdfDownloadWorker.PdfDownloadWorkerFactory(DownloadBookFile(tokens(), downloads),
            SendDownloadLog(tokens(), graph.downloadLogs()), moshi))
    }

    private fun workManager(): WorkManager {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            .setExecutor(SynchronousExecutor())
            .setWorkerFactory(factory).build())
        return WorkManager.getInstance(context)
    }

    private fun <T> collect(flow: Flow<T>) = mutableListOf<T>().also { seen -> scope.launch { flow.collect { seen += it } } }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /** Enqueues a refresh and waits until every refresh work has ended; gives the states seen. */
    private fun refresh(workManager: WorkManager, enqueue: () -> Unit): List<RefreshState> {
        val states = collect(WorkManagerRefreshStateSource(workManager).observe())
        enqueue()
        waitUntil {
            listOf("RefreshBooks", "refreshOptimizedBookWorker", "RefreshBookshelvesWorker", "UpdateLastSyncAtWorker")
                .flatMap { workManager.getWorkInfosByTag(it).get() }.all { it.state.isFinished }
        }
        waitUntil { states.lastOrNull() is RefreshState.Succeeded || states.lastOrNull() is RefreshState.Failed }
        return states
    }

    private fun book(id: String): Book = runBlocking { db.bookDao().observeBook(id).first()!! }

    private fun download(id: String): Download? = runBlocking(Dispatchers.IO) { db.bookDownloadDao().getBookWithDownload(id)?.download }

    @Test
    fun aFullRefreshFillsBooksOptimizedBooksShelvesAndTheLastSyncTime() = runBlocking {
        graph.logIn()
        val workManager = workManager()
        val states = refresh(workManager) { BooksRefreshScheduler(workManager).enqueueRefreshWork() }
        assertTrue(states.any { it is RefreshState.Running })
        assertEquals(RefreshState.Succeeded.INSTANCE, states.last())
        assertEquals(7 + 4, db.bookDao().countBooks())
        assertEquals(7001, db.bookDao().getMinQueueId())
        assertEquals(setOf("Sea", "Seasons"), graph.bookShelfRepository().getAll().first().map { it.bookShelf.name }.toSet())
        assertNotNull(syncRepository.observeSettings().first().lastSyncAt)
    }

    @Test
    fun theNewBooksWorkerReportsProgressForEachPageUnderTheKeyItIsGiven() = runBlocking {
        graph.logIn()
        SyncAllBooks(graph.tokenRepository(), graph.booksRepository()).execute().collect { }
        graph.server.addBook(EMAIL, "new_arrival.txt", listOf("Fresh pages."))
        val progress = mutableListOf<Int>()
        val worker = TestListenableWorkerBuilder<RefreshNewBooksWorker>(context).setWorkerFactory(factory)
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
        graph.logIn()
        val workManager = workManager()
        refresh(workManager) { BooksRefreshScheduler(workManager).enqueueRefreshWork() }
        db.bookDao().deleteBook("book_id_1002")
        val added = graph.server.addBook(EMAIL, "new_arrival.txt", listOf("Fresh pages."))
        val states = refresh(workManager) { NewBooksRefreshScheduler(workManager).enqueueNewBooksWork() }
        assertEquals(RefreshState.Succeeded.INSTANCE, states.last())
        assertEquals(added, db.bookDao().getMaxBookId())
        // A full refresh would bring the older book back; the new-books one does not.
        assertFalse(withContext(Dispatchers.IO) { db.bookDao().exists("book_id_1002") })
    }

    @Test
    fun aFailingServerFailsTheRefreshWorkerAndTheStateIsFailed() = runBlocking {
        graph.logIn()
        graph.server.failing = true
        val workManager = workManager()
        val states = refresh(workManager) { BooksRefreshScheduler(workManager).enqueueRefreshWork() }
        assertEquals(RefreshState.Failed.INSTANCE, states.last())
        assertEquals(WorkInfo.State.FAILED, workManager.getWorkInfosByTag("RefreshBooks").get().single().state)
    }

    @Test
    fun aDownloadWritesTheFileMarksItCompletedAndLogsIt() = runBlocking {
        graph.logIn()
        SyncAllBooks(graph.tokenRepository(), graph.booksRepository()).execute().collect { }
        val workManager = workManager()
        val book = book("book_id_1002")
        DownloadEnqueuerImpl(workManager, moshi).enqueue(book)
        waitUntil { workManager.getWorkInfosForUniqueWork(book.id).get().single().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosForUniqueWork(book.id).get().single().state)
        val row = download(book.id)!!
        assertEquals(Download.DownloadState.COMPLETED, row.downloadState)
        assertEquals(File(File(context.filesDir, book.id), "mountain_notes.pdf").path, row.downloadedFilePath)
        assertTrue(File(row.downloadedFilePath!!).readBytes().copyOfRange(0, 5).contentEquals("%PDF-".toByteArray()))
        assertEquals("mountain_notes.pdf", graph.server.downloadLogs(EMAIL).single()["filename"])
    }

    /** A book whose file comes slowly (64 KiB at 4 KiB a quarter second), so its download stays running. */
    private fun slowBook(id: Int): Book = book("book_id_$id").copy(downloadUrl = "http://127.0.0.1:${slowFiles.port}/slow/$id.pdf")

    private val slowFiles = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody(Buffer().write(ByteArray(64 * 1024))).throttleBody(4096, 250, TimeUnit.MILLISECONDS)
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @Test
    fun aRunningDownloadReportsProgressAndACancelledOneLeavesNoRow() = runBlocking {
        graph.logIn()
        SyncAllBooks(graph.tokenRepository(), graph.booksRepository()).execute().collect { }
        val workManager = workManager()
        val book = slowBook(1005)
        val states = collect(DownloadStateSourceImpl(workManager).observeState())
        DownloadEnqueuerImpl(workManager, moshi).enqueue(book)
        waitUntil { states.flatten().any { it is DownloadState.Running && it.id == book.id && it.progress > 0f && it.fileSize == 64 * 1024L } }
        assertEquals(Download.DownloadState.IN_PROGRESS, download(book.id)?.downloadState)
        DownloadUseCaseImpl(workManager, SettingsDataSource(downloads)).download(book)
        waitUntil { workManager.getWorkInfosForUniqueWork(book.id).get().single().state == WorkInfo.State.CANCELLED }
        assertNull(download(book.id))
        assertFalse(File(context.filesDir, book.id).exists())
    }

    @Test
    fun aFailingServerFailsTheDownloadAfterOneRetryAndItsStateIsFailed() = runBlocking {
        graph.logIn()
        SyncAllBooks(graph.tokenRepository(), graph.booksRepository()).execute().collect { }
        graph.server.failing = true
        val tokenRequests = graph.server.requestCount("/token")
        val workManager = workManager()
        val states = collect(DownloadStateSourceImpl(workManager).observeState())
        DownloadEnqueuerImpl(workManager, moshi).enqueue(book("book_id_1002"))
        waitUntil { states.lastOrNull()?.singleOrNull() is DownloadState.Failed }
        val info = workManager.getWorkInfosByTag("pdfDownload").get().single()
        assertEquals(WorkInfo.State.FAILED, info.state)
        // The retry asks for a fresh token first.
        assertEquals(1, graph.server.requestCount("/files/books/1002/mountain_notes.pdf"))
        assertEquals(tokenRequests + 1, graph.server.requestCount("/token"))
    }

    @Test
    fun aFifthConcurrentDownloadIsRefused() = runBlocking {
        graph.logIn()
        SyncAllBooks(graph.tokenRepository(), graph.booksRepository()).execute().collect { }
        val workManager = workManager()
        val enqueuer = DownloadEnqueuerImpl(workManager, moshi)
        val checker = WorkerQueueChecker(workManager)
        for (id in 1001..1004) {
            assertTrue(checker.canStartDownload())
            enqueuer.enqueue(slowBook(id))
        }
        assertFalse(checker.canStartDownload())
    }
}
