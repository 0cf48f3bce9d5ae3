/*
 * Checks that, once loading is on, the rebuild dialog's view model follows the refresh workers to
 * the Succeeded status. The test observes two LiveData values from the view model: the percent
 * values from emailState into a list, and the latest status into a variable. It then turns loading
 * on and enqueues the refresh through BooksRefreshScheduler. It waits first for every work tagged
 * "RefreshBooks" to finish and then for the status to reach Succeeded. Last, it checks that every
 * percent seen stayed within 0 to 100.
 */
package jp.co.talvaza.activity.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import app.settings.RebuildDataLoadingViewModel
import app.sync.BooksRefreshScheduler
import app.sync.RefreshState
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Rebuild loading: once loading, the dialog's status follows the refresh workers to their end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class RebuildLoadingTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun theStatusFollowsTheRefreshToItsEnd() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[RebuildDataLoadingViewModel::class.java]
        val percents = mutableListOf<Int>()
        var status: RefreshState? = null
        (viewModel.emailState.value as LiveData<Int>).observeForever { percents += it }
        (viewModel.statusState.value as LiveData<RefreshState>).observeForever { status = it }
        viewModel.loadingState.value = true
        BooksRefreshScheduler(WorkManager.getInstance(RuntimeEnvironment.getApplication())).enqueueRefreshWork()
        val works = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // getWorkInfosByTag returns a future; get() blocks until the list is ready, and all() on
        // an empty list is true.
        waitUntil("the refresh's end", 60_000) { works.getWorkInfosByTag("RefreshBooks").get().all { it.state.isFinished } }
        // Runs only after the works are finished, so the status has no more than the wait's
        // default limit to catch up with them.
        waitUntil("the finish status") { status == RefreshState.Succeeded.INSTANCE }
        // all() is true on an empty list, so the check passes even when no percent was emitted.
        assertTrue(percents.all { it in 0..100 })
    }
}
