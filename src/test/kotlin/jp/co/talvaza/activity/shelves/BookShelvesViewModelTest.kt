/*
 * Shared login helpers and a check of the book shelves view model built by the DI graph.
 * logInAndSync fills in and submits the login screen, then waits until that screen finishes, which
 * marks the end of the first sync. component() builds the view-model component from the running
 * app's DI graph, so use cases can be called outside a screen. The test makes the main account
 * premium, lists the built-in and server shelves, and chooses one so it becomes the current shelf.
 * It then checks the premium new-shelf URL. standardAgain resets the account after every test,
 * because the server lives for the whole process.
 */
package jp.co.talvaza.activity.shelves

import app.ext.createLocaleConfiguredContext
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.di.ApplicationComponent2
import app.ui.shelf.BookShelvesViewModelImpl
import jp.co.talvaza.activity.R
import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import app.di.BaseApplication
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfPref
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.StartServer
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.splash.SplashActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Logs in through the login screen against the replacement server and waits for the first sync (books, shelves). */
fun logInAndSync(email: String, password: String) {
    // setup() resumes the login screen, so its fields and button are there to fill and tap.
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    login.findViewById<EditText>(R.id.login_email)!!.setText(email)
    login.findViewById<EditText>(R.id.login_password)!!.setText(password)
    login.findViewById<Button>(R.id.login_button)!!.performClick()
    // Finishing the login activity is the signal that login and the first sync are over; the limit
    // is long because the sync loads books and shelves.
    waitUntil("the end of the first sync", 60_000) { login.isFinishing }
}

/** The DI graph's view-model component of the running application, as the view-model factory builds it. */
fun component() = ApplicationComponent2(
    (RuntimeEnvironment.getApplication() as BaseApplication).componentManager.generatedComponent() as AppComponent, null, SavedStateHandle())

/** The book shelves screen's view model, built by the DI graph, after a login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class BookShelvesViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun viewModel(): Pair<BookShelvesViewModelImpl, () -> List<BookShelfListUiModel>> {
        // Only created; the activity is needed only as the view model's owner.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val vm = ViewModelProvider(activity)[BookShelvesViewModelImpl::class.java]
        var shelves: List<BookShelfListUiModel> = emptyList()
        vm.shelves.observeForever { shelves = it }
        // An empty observer keeps premiumState active, so its value is updated for the wait on the
        // premium flag.
        vm.premiumState.observeForever { }
        // Returns a function rather than the list, so each call reads the newest value the
        // observer stored.
        return vm to { shelves }
    }

    /** The server outlives this test in the process: the account is standard again for the next ones. */
    @After
    fun standardAgain() {
        // Undoes makePremium, so the account is standard again for tests run later.
        StartServer.server.account(EMAIL).apply { premium = false; book_body_search = false }
    }

    @Test
    fun listsBuiltInAndServerShelvesAndChoosingOneMakesItCurrent() {
        // Premium is set before the login, so the first sync already sees the premium account.
        StartServer.server.makePremium(EMAIL)
        logInAndSync(EMAIL, PASSWORD)
        val (vm, shelves) = viewModel()
        // Four shelves: two built in, all books and recently read, plus the account's two server
        // shelves.
        waitUntil("the shelves") { shelves().size == 4 }
        // The newest shelf first.
        val chosen = app.createLocaleConfiguredContext()
        assertEquals(listOf(chosen.getString(R.string.book_shelf_list_all), chosen.getString(R.string.book_shelf_list_recently), "Seasons", "Sea"),
            shelves().map { it.bookShelfName })
        // "Recently read" counts what the shared server's reading logs hold, which earlier tests may have added to.
        assertEquals(listOf("10", "3", "2"), shelves().filterIndexed { index, _ -> index != 1 }.map { it.numberOfBooksAsText })
        // The third entry, "Seasons", keeps its books in the server's order.
        assertEquals(listOf("winter_tales.pdf", "garden_diary.txt", "mountain_notes.pdf"), shelves()[2].books.map { it.book.filename })

        var navigated = 0
        vm.getNavigationEvent().observeForever { navigated++ }
        // Choosing "Seasons" through its view-all action must fire one navigation event and store
        // the shelf as the last one.
        vm.onGridViewAllClicked(shelves()[2].bookShelf)
        waitUntil("the navigation") { navigated == 1 }
        assertEquals(32, BookShelfPref(app).lastBookShelfId)
        // My books reads the current shelf: now the "Seasons" shelf with its books in the server's order.
        val current = runBlocking {
            // first() takes the current value of the flow, which must now be the chosen shelf.
            ApplicationComponent2.provideObserveCurrentBookShelf(component()).execute().first()
        }
        assertEquals("Seasons", current.bookShelf.name)
        // The current shelf's books are listed by bookId in the server's order.
        assertEquals(listOf(1005, 1003, 1002), current.books.map { it.book.bookId })

        var url = ""
        vm.getUrlEvent().observeForever { url = it.content }
        // newBookshelfClicked is called only once the premium flag is true, so the URL is the one
        // for a premium account.
        waitUntil("the premium flag") { vm.premiumState.value == true }
        vm.newBookshelfClicked()
        waitUntil("the url") { url.isNotEmpty() }
        // A premium account is sent to the page for its own shelves.
        assertEquals("https://system.service.example/mypage/mybookshelf.php", url)
    }
}
