package jp.co.talvaza.activity.work

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.sync.RefreshState
import app.sync.WorkManagerRefreshStateSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Work infos under the "RefreshBooks" tag become Idle, Running(progress), Succeeded and Failed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RefreshStateSourceTest {
    private val gates = mutableListOf<CompletableDeferred<Boolean>>()

    /** Reports its input as progress under "Progress", then ends as the test tells it. */
    inner class GateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            setProgress(workDataOf("Progress" to inputData.getInt("at", 0)))
            val gate = CompletableDeferred<Boolean>().also { synchronized(gates) { gates += it } }
            return if (gate.await()) Result.success() else Result.failure()
        }
    }

    @Test
    fun workInfosMapToRefreshStates() {
        val context = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            .setExecutor(SynchronousExecutor())
            .setWorkerFactory(object : WorkerFactory() {
                override fun createWorker(c: Context, name: String, p: WorkerParameters): ListenableWorker = GateWorker(c, p)
            }).build())
        val workManager = WorkManager.getInstance(context)
        val states = mutableListOf<RefreshState>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { WorkManagerRefreshStateSource(workManager).observe().collect { states += it } }
        fun last(expected: RefreshState) = waitUntil { states.lastOrNull() == expected }.also { assertEquals(expected, states.last()) }
        fun run(progress: Int, succeed: Boolean, expected: RefreshState) {
            workManager.enqueue(OneTimeWorkRequestBuilder<GateWorker>().addTag("RefreshBooks")
                .setInputData(workDataOf("at" to progress)).build())
            last(RefreshState.Running(progress))
            waitUntil { synchronized(gates) { gates.isNotEmpty() } }
            synchronized(gates) { gates.removeAt(0) }.complete(succeed)
            last(expected)
        }
        last(RefreshState.Idle.INSTANCE)
        run(40, true, RefreshState.Succeeded.INSTANCE)
        run(70, false, RefreshState.Failed.INSTANCE)
        scope.cancel()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
