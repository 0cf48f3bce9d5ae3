/*
 * Checks that a premium account with no shelves gets the premium no-list panel, and that its
 * button opens the shelf web page. The account is made premium on the application's own server and
 * logged in first. The shelves fragment is then added by hand into a LoginActivity's content area
 * instead of being reached by navigation, so its binding is read straight from the fragment's root
 * view. The server is shut down after each test.
 */
package jp.co.talvaza.activity.shelves

import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.NoListBinding
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.text_reader.ReaderServerApplication
import jp.co.talvaza.activity.ui.book_shelves.BookShelvesFragment
import jp.co.talvaza.activity.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The no-shelf panel of a premium user (a server of this test's own) links to the shelf web page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReaderServerApplication::class)
class PremiumNoListPanelTest {
    /**
     * The runner builds a fresh application for every test, so each test gets its own server,
     * reached through this cast.
     */
    private val app = RuntimeEnvironment.getApplication() as ReaderServerApplication

    @After
    fun close() = app.server.shutdown()

    @Test
    fun aPremiumUserWithoutShelvesIsSentToTheShelfPage() {
        // Done before logInAndSync, so the login and sync run against an account that is already
        // premium.
        app.server.makePremium("second@example.com")
        logInAndSync("second@example.com", "quiet-garden-3")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val fragment = BookShelvesFragment()
        // commitNow runs the transaction at once, so the fragment's view exists when the next line
        // reads its binding.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).setPrimaryNavigationFragment(null).commitNow()
        val binding = DataBindingUtil.getBinding<NoListBinding>(fragment.requireView())!!
        // Until the stored user's premium flag is read (a query off the main thread), the panel shows the standard texts.
        waitUntil("the premium panel") { binding.noListContainer.visibility == View.VISIBLE && binding.noListButton.text.toString() == app.getString(R.string.book_shelves_nolist_button_vip) }
        binding.noListButton.performClick()
        // Starting the browser may be posted, so the looper runs until an intent is waiting.
        // Peeking leaves that intent queued for the next line to take.
        waitUntil("the browser") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://system.service.example/mypage/mybookshelf.php", intent.dataString)
    }
}
