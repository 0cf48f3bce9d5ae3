/*
 * Checks how WorkManagerRefreshStateSource maps work under the "RefreshBooks" tag to RefreshState
 * values, using a GateWorker whose outcome the test decides. Each GateWorker reports its "at"
 * input as progress, puts a CompletableDeferred into the shared gates queue, and suspends on it.
 * The test takes that gate from the queue only after Running(progress) is seen, then completes it
 * with true or false, and the worker succeeds or fails accordingly. States are collected on the
 * main dispatcher, so the local waitUntil idles the main looper while it polls.
 */
package jp.co.talvaza.activity.work

import android.content.Context
import android.os.Looper
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.sync.RefreshState
import app.sync.WorkManagerRefreshStateSource
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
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

/** Reports its input as progress under "Progress", then ends as the test tells it. */
class GateWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Progress is set before suspending, so Running(progress) can be observed while the worker
        // is held at its gate.
        setProgress(workDataOf("Progress" to inputData.getInt("at", 0)))
        // The deferred is put in the queue before the worker awaits it, so the test can always
        // find a gate for every started worker.
        val gate = CompletableDeferred<Boolean>().also { gates.put(it) }
        return if (gate.await()) Result.success() else Result.failure()
    }

    companion object {
        /**
         * One queue is shared by every GateWorker in the process. Each run below takes exactly one
         * gate, in the order the workers started.
         */
        val gates = LinkedBlockingQueue<CompletableDeferred<Boolean>>()
    }
}

/** Work infos under the "RefreshBooks" tag become Idle, Running(progress), Succeeded and Failed. */
@RunWith(RobolectricTestRunner::class)
class RefreshStateSourceTest {

    @Test
    fun workInfosMapToRefreshStates() {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val states = mutableListOf<RefreshState>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { WorkManagerRefreshStateSource(workManager).observe().collect { states += it } }
        // waitUntil here does not assert on timeout. The assertEquals afterwards turns a missed
        // state into a failure that shows expected and actual.
        fun last(expected: RefreshState) = waitUntil { states.lastOrNull() == expected }.also { assertEquals(expected, states.last()) }
        fun run(progress: Int, succeed: Boolean, expected: RefreshState) {
            workManager.enqueue(OneTimeWorkRequestBuilder<GateWorker>().addTag("RefreshBooks")
                .setInputData(workDataOf("at" to progress)).build())
            last(RefreshState.Running(progress))
            // Waits up to 10 seconds for the worker to hand over its gate. The `!!` fails the test
            // if no worker started in time.
            GateWorker.gates.poll(10, TimeUnit.SECONDS)!!.complete(succeed)
            last(expected)
        }
        // Before any work is enqueued under the tag, the source reports Idle.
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
