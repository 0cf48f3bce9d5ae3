/*
 * Launches SplashActivity from different stored states and checks which activity it opens next and
 * what it leaves behind. With no token it opens login, passing the ApiErrorLogout extra on, and
 * with a stored token it opens the main screen. Old-style credentials in PreferenceSetting are
 * used for one login, then removed, and their settings are moved to their newer stores; a failed
 * old login shows a toast and opens login instead. PDF files in the app's Documents folder become
 * extra books with negative ids and vanish once the file is deleted.
 */
package jp.co.talvaza.activity.start

import android.content.Context
import android.content.Intent
import android.os.Environment
import app.datastore.DataStoreAdapter
import app.datastore.DisplayDataStore
import app.settings.proto.MyBooksMenuTypes
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.openAppDatabase
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSettingPref
import jp.co.talvaza.activity.data.token.entity.Token
import jp.co.talvaza.activity.data.token.repository.TokenPref
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.splash.SplashActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Splash: where the app goes from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()

    // The menu-setting DataStore outlives the test's application: leave it as it was found.
    @After
    fun resetMenuSetting() {
        runBlocking { DataStoreAdapter(app).update(MyBooksMenuTypes.getDefaultInstance()) }
    }

    /**
     * setup runs the activity through create, start and resume, which sets its routing going.
     */
    private fun launch(intent: Intent = Intent(app, SplashActivity::class.java)): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    @Test
    fun withNoTokenTheLoginScreenOpensWithTheLogoutReason() {
        // The extra is set on the splash intent and must reach the login intent unchanged.
        val splash = launch(Intent(app, SplashActivity::class.java).putExtra("ApiErrorLogout", true))
        waitUntil("the login screen") { splash.isFinishing }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("ApiErrorLogout", false))
    }

    @Test
    fun withAStoredTokenTheMainScreenOpens() {
        // With both tokens stored, the splash goes straight to the main screen without a login.
        TokenPref(app).save(Token(masterToken = "master", accessToken = "access"))
        val splash = launch()
        waitUntil("the main screen") { splash.isFinishing }
        assertEquals("jp.co.talvaza.activity.ui.main.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun oldLoginLogsInOnceAndCarriesTheOldSettingsOver() {
        // commit writes synchronously, so the values are on disk before the splash reads them. The
        // assertions below expect ShelfShow false to become the LIST display, FastPaging true to
        // become pageFastForwardEnabled, and index 2 to become DARK.
        app.getSharedPreferences("PreferenceSetting", Context.MODE_PRIVATE).edit()
            .putString("Address", EMAIL).putString("PassWord", PASSWORD)
            .putBoolean("ShelfShow", false).putBoolean("FastPaging", true).putInt("BookshelfImageIndex", 2)
            .commit()
        val splash = launch()
        waitUntil("the login and the main screen") { splash.isFinishing }
        assertEquals("jp.co.talvaza.activity.ui.main.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
        assertFalse(TokenPref(app).fetch().accessToken.isEmpty())
        // The old credentials are used once only; the old settings are carried over.
        val old = app.getSharedPreferences("PreferenceSetting", Context.MODE_PRIVATE)
        // Both credential keys must be gone, so a later launch does not log in with them again.
        assertNull(old.getString("Address", null))
        assertNull(old.getString("PassWord", null))
        assertTrue(app.getSharedPreferences("PdfPageSettingPref", Context.MODE_PRIVATE).getBoolean("pageFastForwardEnabled", false))
        assertEquals(MyBooksMenuTypes.DisplayState.LIST, runBlocking { DisplayDataStore(app).fetch().first() })
        assertEquals(MyBooksBackgroundSetting.DARK, MyBooksBackgroundSettingPref(app).fetch())
    }

    @Test
    fun aFailedOldLoginShowsItsMessageAndOpensTheLoginScreen() {
        app.getSharedPreferences("PreferenceSetting", Context.MODE_PRIVATE).edit()
            .putString("Address", EMAIL).putString("PassWord", "an-old-password").commit()
        launch()
        // Peeking waits without taking the intent, which the next line consumes.
        waitUntil("the login screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(app.getString(R.string.remote_error_authentication_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun documentsFolderFilesBecomeExtraBooksAndGoneOnesAreRemoved() {
        // Written under getExternalFilesDir, the folder the splash scans.
        val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "own_notes.pdf").apply { writeText("%PDF-1.4") }
        launch()
        waitUntil("the extra book with its file") { extraBooks().any { it.downloadedFilePath != null } }
        val added = extraBooks().single()
        assertEquals("own_notes.pdf", added.filename)
        // The id must lie below -200000, well inside the negative range extraBooks keeps.
        assertTrue(added.book.bookId!! < -200000)
        assertEquals(file.absolutePath, added.downloadedFilePath)

        file.delete()
        // A second launch rescans the folder and drops the book whose file is gone.
        launch()
        waitUntil("the extra book to go") { extraBooks().isEmpty() }
    }

    private fun extraBooks(): List<BookWithDownload> {
        // Opens a separate connection for each call and closes it after the first emission. Books
        // with a null id count as 0, so they are left out.
        val db = openAppDatabase(app)
        return runBlocking { db.bookDownloadDao().observeAllBooks().first() }
            .filter { (it.book.bookId ?: 0) < 0 }
            .also { db.close() }
    }
}
