package jp.co.talvaza.activity.work

import android.app.Application
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.sync2.SyncRepositoryImpl
import java.time.LocalDateTime
import jp.co.talvaza.activity.worker.refresh_data.UpdateLastSyncAtWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lastSync.UpdateLastSyncAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import sync.datastore.SyncInfoDataStore

/** Each refresh worker, built by its own factory, runs its use case and reports progress under the key its input names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshWorkersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val progress = mutableListOf<Int>()

    private inline fun <reified W : ListenableWorker> worker(factory: androidx.work.WorkerFactory) =
        TestListenableWorkerBuilder<W>(context)
            .setWorkerFactory(factory)
            .setInputData(workDataOf("key_progress" to "Progress"))
            .setProgressUpdater { _, _, data ->
                progress += data.getInt("Progress", -1)
                SettableFuture.create<Void>().apply { set(null) }
            }
            .build()

    @Test
    fun updateLastSyncAtStoresNowAndReadsBack() = runBlocking {
        val repository = SyncRepositoryImpl(SyncInfoDataStore(context))
        val before = LocalDateTime.now().withNano(0)
        val worker = worker<UpdateLastSyncAtWorker>(UpdateLastSyncAtWorker.UpdateLastSyncAtWorkerFactory(UpdateLastSyncAt(repository)))
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertEquals(listOf(10, 100), progress)
        val lastSyncAt = repository.observeSettings().first().lastSyncAt!!
        assertTrue(!lastSyncAt.isBefore(before) && !lastSyncAt.isAfter(LocalDateTime.now()))
    }
}
