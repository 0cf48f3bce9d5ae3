/*
 * Types credentials into LoginActivity's form against the shared server and checks the results. An
 * empty field and a wrong password each show their error and stay on the login destination. The
 * right password stores a token, shows the loading screen with its animated indicator, refreshes,
 * and then opens MainActivity. Which refresh worker is queued depends on whether any book is
 * already in the database, and it is found by the tag each worker is queued under.
 */
package jp.co.talvaza.activity.start

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.pdf_reader.ui.BallScaleMultipleIndicator
import jp.co.talvaza.activity.data.book.entity.Book
import jp.co.talvaza.activity.data.openAppDatabase
import jp.co.talvaza.activity.data.token.repository.TokenPref
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.worker.refresh_data.RefreshBooksWorker
import jp.co.talvaza.activity.worker.refresh_data.RefreshNewBooksWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Login: the form against the replacement server, then the loading screen, then the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class LoginTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built and set up as a field, so every test starts on its own freshly created login screen.
     */
    private val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * The outcome of the click arrives later, so callers wait on the error text or the
     * destination.
     */
    private fun logIn(email: String, password: String) {
        screen.findViewById<EditText>(R.id.login_email)!!.setText(email)
        screen.findViewById<EditText>(R.id.login_password)!!.setText(password)
        screen.findViewById<Button>(R.id.login_button)!!.performClick()
    }

    /**
     * An empty text means no error has been shown yet, which is what the waits poll for.
     */
    private fun error() = screen.findViewById<TextView>(R.id.login_error)!!.text.toString()

    @Test
    fun anEmptyFieldShowsTheEmptyFieldError() {
        // Only the password is empty; the e-mail is valid.
        logIn(EMAIL, "")
        waitUntil("an error") { error().isNotEmpty() }
        assertEquals(app.getString(R.string.error_login_empty), error())
    }

    @Test
    fun aWrongPasswordShowsTheAuthenticationError() {
        logIn(EMAIL, "not-the-password")
        waitUntil("an error") { error().isNotEmpty() }
        assertEquals(app.getString(R.string.error_login_authentication_failed), error())
        // A failed login leaves navigation on the form's own destination.
        assertEquals(R.id.loginFragment, navController().currentDestination!!.id)
    }

    @Test
    fun theRightPasswordLogsInRefreshesTheBooksAndOpensTheMainScreen() {
        logIn(EMAIL, PASSWORD)
        waitUntil("the loading screen") { navController().currentDestination!!.id == R.id.loginLoadingFragment }
        // Its indicator's first circle grows and fades.
        waitUntil("the indicator") { screen.findViewById<BallScaleMultipleIndicator>(R.id.loading_indicator) != null }
        val indicator = screen.findViewById<BallScaleMultipleIndicator>(R.id.loading_indicator)!!
        // Index 0 is the first circle. A scale above 0 and an alpha below the full 255 mean its
        // animation has already advanced.
        waitUntil("the circle animated") { indicator.scales[0] > 0f && indicator.alphas[0] < 255 }
        assertFalse(TokenPref(app).fetch().accessToken.isEmpty())
        // No books stored yet: the full refresh.
        assertFalse(works(RefreshBooksWorker::class.java).isEmpty())
        assertTrue(works(RefreshNewBooksWorker::class.java).isEmpty())
        // Allows 60 seconds because the activity finishes only after the full refresh ends.
        waitUntil("the end of the refresh", 60_000) { screen.isFinishing }
        assertEquals("jp.co.talvaza.activity.ui.main.MainActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // The refresh it waited for stored the account's books.
        val db = openAppDatabase(app)
        // Takes the first value the book's flow emits, so the row must already be stored.
        assertEquals("quiet_harbor.pdf", runBlocking { db.bookDao().observeBook("book_id_1001").first()?.filename })
        db.close()
    }

    @Test
    fun withBooksStoredOnlyTheNewBooksAreRefreshed() {
        // A book stored before login is what switches the login to the new-books refresh. The
        // connection is closed before the app opens its own.
        val db = openAppDatabase(app)
        runBlocking {
            db.bookDao().insertBook(Book(bookId = 1001, userId = 11, apiFilename = "quiet_harbor.pdf", optimizeType = "",
                ocrFlg = 0, orderId = 501, amazonImageUrl = null, thumbImageUrl = null, downloadUrl = "", regDate = null))
        }
        db.close()
        logIn(EMAIL, PASSWORD)
        waitUntil("the loading screen") { navController().currentDestination!!.id == R.id.loginLoadingFragment }
        assertFalse(works(RefreshNewBooksWorker::class.java).isEmpty())
        assertTrue(works(RefreshBooksWorker::class.java).isEmpty())
    }

    /**
     * Workers are looked up by their class name as the tag, and get blocks until WorkManager
     * answers.
     */
    private fun works(worker: Class<*>) = WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get()

    private fun navController() =
        (screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
}
