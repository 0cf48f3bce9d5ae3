/*
 * Checks that the rebuild dialog's view model ends on the Failed status when the books refresh
 * cannot reach any server. NoServerApplication points the base URL at a local port with no
 * listener, so every call fails. The test stores a token so the app acts as logged in. It observes
 * the view model's status LiveData, turns loading on and enqueues the refresh work. It waits until
 * the last recorded status is Failed, then checks that the status just before it was a full bar,
 * Running(100).
 */
package jp.co.talvaza.activity.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import app.retrofit.BaseUrlSetting
import app.settings.RebuildDataLoadingViewModel
import app.sync.BooksRefreshScheduler
import app.sync.RefreshState
import jp.co.talvaza.activity.TestReleaseApplication
import jp.co.talvaza.activity.data.token.entity.Token
import jp.co.talvaza.activity.data.token.repository.TokenPref
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app with its base URL on a port of 127.0.0.1 where no server listens: every call fails. */
class NoServerApplication : TestReleaseApplication() {
    override fun onCreate() {
        // Set before super.onCreate(), so the app's startup already sees the unreachable address
        // rather than the default one.
        BaseUrlSetting.baseUrl = "http://127.0.0.1:9/"
        super.onCreate()
    }
}

/** Rebuild loading: when the refresh fails, the dialog's status ends as Failed (the error dialog). */
@RunWith(RobolectricTestRunner::class)
@Config(application = NoServerApplication::class)
class RebuildFailureTest {

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aFailedRefreshEndsInTheFailedStatus() {
        // Logged in earlier (a stored token), but the server cannot be reached now.
        TokenPref(RuntimeEnvironment.getApplication()).save(Token(masterToken = "master", accessToken = "access"))
        // The activity is only created, not started; it is needed only as the owner that
        // ViewModelProvider keeps the view model in.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[RebuildDataLoadingViewModel::class.java]
        val statuses = mutableListOf<RefreshState>()
        (viewModel.statusState.value as LiveData<RefreshState>).observeForever { statuses += it }
        // Loading is switched on before the work is enqueued, so the status is already following
        // the refresh when its first failure arrives.
        viewModel.loadingState.value = true
        BooksRefreshScheduler(WorkManager.getInstance(RuntimeEnvironment.getApplication())).enqueueRefreshWork()
        // Every status is appended in order, so the condition holds only once Failed is the newest
        // one; the next line then reads statuses.size - 2, which needs at least one status before
        // it.
        waitUntil("the failed status", 60_000) { statuses.lastOrNull() == RefreshState.Failed.INSTANCE }
        // Before the ticker reached 100 % the failure was shown as a full bar, not yet as the error.
        assertEquals(RefreshState.Running(100), statuses[statuses.size - 2])
    }
}
