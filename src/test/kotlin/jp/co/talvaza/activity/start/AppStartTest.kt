/*
 * Starts the manifest's ReleaseApplication, with no @Config override, and checks that it is wired
 * up. Its injected use cases and moshi must be set. WorkManager must run with a
 * DelegatingWorkerFactory able to build RefreshBooksWorker and PdfDownloadWorker. The splash
 * activity must get a SplashViewModel whose session is a BooksRefreshScheduler.
 */
package jp.co.talvaza.activity.start

import androidx.lifecycle.ViewModelProvider
import androidx.work.DelegatingWorkerFactory
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import app.core.SplashViewModel
import jp.co.talvaza.activity.ReleaseApplication
import jp.co.talvaza.activity.ui.splash.SplashActivity
import jp.co.talvaza.activity.worker.download.PdfDownloadWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshBooksWorker
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The application starts, is injected, sets up WorkManager, and serves the splash view model. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun releaseApplicationInjectsItsUseCasesAndWorkManagerAndServesSplashItsViewModel() {
        val app = RuntimeEnvironment.getApplication() as ReleaseApplication
        // Each field is read after the application's onCreate, so one left unset fails this
        // assertion.
        listOf(app.syncAllBooks, app.syncNewBooks, app.syncAllNorroVo, app.syncNewNorroVo, app.syncAllSyveTor,
            app.syncAllBookShelves, app.downloadFile, app.updateLastSyncAt, app.sendDownloadLog, app.moshi)
            .forEach { assertNotNull(it) }

        // WorkManager runs with the app's delegating factory, which builds the workers from those use cases.
        val factory = WorkManagerImpl.getInstance(app).configuration.workerFactory
        assertTrue(factory is DelegatingWorkerFactory)
        // The builder is given the app's factory, and the type check confirms a worker of the
        // requested class comes back from it.
        assertTrue(TestListenableWorkerBuilder<RefreshBooksWorker>(app).setWorkerFactory(factory).build() is RefreshBooksWorker)
        assertTrue(TestListenableWorkerBuilder<PdfDownloadWorker>(app).setWorkerFactory(factory).build() is PdfDownloadWorker)

        // The splash screen's view model comes from the app's own view-model factory (the DI graph).
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        // ViewModelProvider with only the activity uses the activity's default factory, so the
        // session's type shows which graph supplied the view model.
        assertTrue(ViewModelProvider(splash)[SplashViewModel::class.java].session is app.sync.BooksRefreshScheduler)
    }
}
