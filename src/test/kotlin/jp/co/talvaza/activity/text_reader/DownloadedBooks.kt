/*
 * Starts the app against a local stub server and gives tests one way to log in, sync the account's
 * books and download chosen ones through the app's own repositories and work. The stored download
 * can then be read back. waitFor pumps Robolectric's main looper while background work runs on
 * real threads, and it fails the test after about twenty seconds.
 */
package jp.co.talvaza.activity.text_reader

import android.os.Looper
import app.di.AppComponent
import app.download2.DownloadEnqueuerImpl
import app.retrofit.BaseUrlSetting
import java.time.Duration
import jp.co.talvaza.activity.TestReleaseApplication
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubserver.TalvazaServer

/** The app's start with a replacement server of its own, on 127.0.0.1. */
class ReaderServerApplication : TestReleaseApplication() {
    lateinit var server: TalvazaServer

    override fun onCreate() {
        // The server is started and its address set before super.onCreate, so the app's start
        // already points at it.
        server = TalvazaServer.load().start()
        BaseUrlSetting.baseUrl = server.baseUrl
        super.onCreate()
    }

    val component get() = generatedComponent() as AppComponent

    /** Logs in and syncs the account's books as login does, then downloads [ids] with the app's download work. */
    fun logInAndDownload(vararg ids: String) = runBlocking {
        val tokens = component.createTokenRepository()
        tokens.login(EMAIL, PASSWORD)
        // The !! throws if the login produced no token.
        AppComponent.provideUserRepository(component).saveToken(tokens.fetch()!!)
        // Collecting with an empty block runs the sync flow to its end.
        syncAllBooks.execute().collect { }
        val db = component.appDatabaseProvider.get()
        val enqueuer = DownloadEnqueuerImpl(component.getWorkManager(), component.localMoshiProvider.get())
        // Each id must already be in the book table after the sync; first() takes the first
        // emission, and the !! fails if it is null.
        ids.forEach { enqueuer.enqueue(db.bookDao().observeBook(it).first()!!) }
        waitFor { ids.all { book(it)?.isDownloadCompleted == true } }
    }

    /**
     * Returns null when no record joins the book to a download.
     */
    fun book(id: String): BookWithDownload? =
        runBlocking(Dispatchers.IO) { component.appDatabaseProvider.get().bookDownloadDao().getBookWithDownload(id) }
}

/** Runs the main looper (the clock going on by [step] a turn) until [condition] holds. */
fun waitFor(step: Duration = Duration.ofMillis(50), condition: () -> Boolean) {
    // The deadline is measured in real time, not in the looper's clock.
    val end = System.currentTimeMillis() + 20_000
    while (!condition() && System.currentTimeMillis() < end) {
        // Moves the looper's clock on by step, running posted and delayed work due in that span;
        // the short sleep gives other threads real time.
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
    }
    // The condition is checked once more, so the test fails if the deadline came first.
    assertTrue(condition())
}
