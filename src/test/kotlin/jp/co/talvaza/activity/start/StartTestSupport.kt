/*
 * Holds support for the start tests. One lazily started server serves the whole JVM. An
 * application subclass points the base URL at it and first cancels the work left by the previous
 * test's application. waitUntil polls a condition while running the main looper.
 */
package jp.co.talvaza.activity.start

import android.os.Looper
import app.retrofit.BaseUrlSetting
import jp.co.talvaza.activity.TestReleaseApplication
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubserver.TalvazaServer

/** The replacement server of the start tests: started once, on 127.0.0.1. */
object StartServer {
    /**
     * Started on first access and then shared by every test in the same JVM.
     */
    val server: TalvazaServer by lazy { TalvazaServer.load().start() }

    /** The background work of the app of the test before: it outlives its test. */
    var lastWork: androidx.work.WorkManager? = null
}

/** The app's start with its base URL pointed at [StartServer] before it builds its Retrofit. */
class ServerReleaseApplication : TestReleaseApplication() {
    override fun onCreate() {
        // Set before super.onCreate, because the application builds its Retrofit there.
        BaseUrlSetting.baseUrl = StartServer.server.baseUrl
        // A refresh the test before left running (My books starts one on every main screen) would go on
        // against the shared server, its token calls making this test's login stale: it is stopped.
        StartServer.lastWork?.let { runCatching { it.cancelAllWork().result.get(10, java.util.concurrent.TimeUnit.SECONDS) } }
        super.onCreate()
        // Kept so the next test's application can cancel this one's work.
        StartServer.lastWork = androidx.work.WorkManager.getInstance(this)
    }
}

/** Runs the main looper (and lets background work go on) until [condition] holds. */
fun waitUntil(what: String, timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Each round advances the looper clock by 50 ms, and the 20 ms sleep lets background
        // threads move on.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        if (condition()) return
        // The condition is checked before the deadline, so one that holds on the last round still
        // passes; fail throws and ends the wait.
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}
