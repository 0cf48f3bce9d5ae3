/*
 * Drives the My books view models after a real login through LoginActivity, taking them from that
 * activity's ViewModelProvider so they share its scope. MyBooksListViewModel gives the all-books
 * shelf and follows the menu store, BookShelfViewModel the downloaded shelf, and MyBooksViewModel3
 * handles taps, downloads, opening, deletion and cancelling. The menu view model and
 * MyBooksMenuFragment read and save the same store. LiveData is observed with observeForever so
 * values flow without a lifecycle owner, and waitUntil polls because loading, work and store
 * writes are asynchronous. loggedIn keeps the list view model in menu, which is what lets
 * resetMenu restore the store.
 */
package jp.co.talvaza.activity.mybooks

import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import app.databinding.MyBooksItemBinding
import app.databinding.BookItemBinding
import book.list.BookItem
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import book.list.MyBooksRowListItem
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkManager
import app.mybooks.BookShelfViewModel
import app.mybooks.MyBooksListViewModel
import app.mybooks.MyBooksMenuFragment
import app.mybooks.MyBooksMenuRowView
import android.app.Application
import jp.co.talvaza.activity.ui.main.MainActivity
import app.mybooks.MyBooksMenuViewModelImpl
import app.mybooks.MyBooksViewModel3
import app.mybooks.updateSort
import app.mybooks.loadShelf
import app.settings.proto.MyBooksMenuTypes.DisplayState
import app.settings.proto.MyBooksMenuTypes.FilterState
import app.settings.proto.MyBooksMenuTypes.SortState
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.remote.PASSWORD
import jp.co.talvaza.activity.start.ServerReleaseApplication
import jp.co.talvaza.activity.start.waitUntil
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.my_books.model.BookShelf
import jp.co.talvaza.activity.worker.refresh_data.RefreshNewBooksWorker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The all-books page's view model, from the app's DI graph, after a login against the replacement server. */
private const val SECOND_EMAIL = "second@example.com"
/**
 * Credentials of a second account, which has a single, non-optimized book.
 */
private const val SECOND_PASSWORD = "quiet-garden-3"

@RunWith(RobolectricTestRunner::class)
@Config(application = ServerReleaseApplication::class)
class MyBooksListTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Logs in through the login screen, waits for the first refresh, and hands out the screen's view-model provider. */
    private fun loggedIn(email: String = EMAIL, password: String = PASSWORD): ViewModelProvider {
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.login_email)!!.setText(email)
        screen.findViewById<EditText>(R.id.login_password)!!.setText(password)
        screen.findViewById<Button>(R.id.login_button)!!.performClick()
        // The login screen finishes only after the first refresh, so this waits up to 60 seconds
        // for that.
        waitUntil("the end of the first refresh", 60_000) { screen.isFinishing }
        // The menu store outlives a test in this process: each test starts from the default menu and leaves it so.
        val vms = ViewModelProvider(screen)
        // Must be set before resetMenu, which returns at once while menu is null.
        menu = vms[MyBooksListViewModel::class.java]
        resetMenu()
        return vms
    }

    private var menu: MyBooksListViewModel? = null

    @After
    fun resetMenu() {
        // The setter names do not match what they store; go by the argument types. saveMenuOrder
        // takes the display, saveDisplaySettings the filter, and saveLayout the sort.
        val settings = menu?.sortRepository?.repository ?: return
        // runBlocking makes the writes finish before the test goes on or the next one starts.
        runBlocking {
            settings.saveMenuOrder(DisplayState.BOOKSHELF)
            settings.saveDisplaySettings(FilterState.ALL)
            settings.saveLayout(SortState.DATE)
        }
    }

    /**
     * Filenames in the shelf's order.
     */
    private fun names(shelf: BookShelf) = shelf.bookUiModels.map { it.book.filename }

    @Test
    fun theAllBooksPageListsTheServersBooksAndFollowsTheMenu() {
        val vm = loggedIn()[MyBooksListViewModel::class.java]
        var shelf: BookShelf? = null
        val rebuilds = mutableListOf<BookShelf>()
        // rebuilds records only the shelves flagged for a full rebuild.
        vm.bookShelf.observeForever { shelf = it; if (it.refreshFlg) rebuilds += it }
        vm.loadShelf()
        waitUntil("the shelf") { shelf?.bookUiModels?.isNotEmpty() == true }
        // Books are stored, so loading the page refreshes only the new books.
        waitUntil("the new-books refresh") {
            // The tag is the worker's class name, and a non-empty list shows that work was
            // enqueued.
            WorkManager.getInstance(app).getWorkInfosByTag(RefreshNewBooksWorker::class.java.name).get().isNotEmpty()
        }

        // The "All" shelf: every book the app can open (not the iPad-optimized one), newest registration first.
        assertEquals(listOf("recipes_android.pdf", "city_walks_android.pdf", "quiet_harbor_android.pdf", "recipes.pdf",
            "city_walks.pdf", "winter_tales.pdf", "sea_songs.mp3", "garden_diary.txt", "mountain_notes.pdf", "quiet_harbor.pdf"),
            names(shelf!!))
        assertEquals(DisplayState.BOOKSHELF, shelf!!.display)
        // The first load is not flagged as a rebuild.
        assertFalse(shelf!!.refreshFlg)

        // Each menu choice saved in the menu store changes the list and asks for a rebuild.
        val settings = vm.sortRepository.repository
        // saveLayout takes the sort state.
        runBlocking { settings.saveLayout(SortState.ASC) }
        waitUntil("the A to Z order") { shelf!!.sort == SortState.ASC }
        // Plain string order of the filenames is the A to Z order expected.
        assertEquals(names(shelf!!).sorted(), names(shelf!!))
        // The first shelf of the new order asks the page for a full rebuild.
        assertEquals(listOf(SortState.ASC), rebuilds.map { it.sort })
        assertEquals(false, vm.loadingSource.value)

        runBlocking { settings.saveDisplaySettings(FilterState.TURNING_PDF) }
        waitUntil("the optimized books") { shelf!!.filter == FilterState.TURNING_PDF }
        // The three optimized files, still A to Z because the sort stays ASC.
        assertEquals(listOf("city_walks_android.pdf", "quiet_harbor_android.pdf", "recipes_android.pdf"), names(shelf!!))
        assertEquals(FilterState.TURNING_PDF, rebuilds.last().filter)

        runBlocking { settings.saveDisplaySettings(FilterState.ORIGINAL_PDF) }
        waitUntil("the books as bought") { shelf!!.filter == FilterState.ORIGINAL_PDF }
        // The ten All books minus the three optimized ones give 7.
        assertEquals(7, shelf!!.bookUiModels.size)
        assertTrue(shelf!!.bookUiModels.none { it.book.book.isOptimized })

        runBlocking { settings.saveMenuOrder(DisplayState.LIST) }
        waitUntil("the list display") { shelf!!.display == DisplayState.LIST }
        // Changing only the display keeps the original-PDF filter, so the count stays 7.
        assertEquals(7, shelf!!.bookUiModels.size)
    }

    @Test
    fun anEmptyFilterResultShowsTheFilterEmptyPanel() {
        val vm = loggedIn(SECOND_EMAIL, SECOND_PASSWORD)[MyBooksListViewModel::class.java]
        var shelf: BookShelf? = null
        vm.bookShelf.observeForever { shelf = it }
        // sortedBooksLiveData drives the "no book matches the filter" panel, bookShelfListLiveData the "no books" one.
        val filterEmpty = vm.sortedBooksLiveData.value as LiveData<Boolean>
        val noBooks = vm.bookShelfListLiveData.value as LiveData<Boolean>
        filterEmpty.observeForever { }
        noBooks.observeForever { }
        vm.loadShelf()
        waitUntil("the shelf") { shelf?.bookUiModels?.isNotEmpty() == true }
        // The second account's only book.
        assertEquals(listOf("private_notes.pdf"), names(shelf!!))
        assertEquals(false, filterEmpty.value)
        assertEquals(false, noBooks.value)

        // The account has no optimized book: the turning-PDF filter leaves nothing, and the filter-empty panel shows.
        runBlocking { vm.countRepository.repository.saveDisplaySettings(FilterState.TURNING_PDF) }
        // Waits for both the filter and an empty list, so an earlier shelf with the new filter
        // cannot end the wait.
        waitUntil("the empty filter result") { shelf!!.filter == FilterState.TURNING_PDF && shelf!!.bookUiModels.isEmpty() }
        // The filter-empty panel shows, but the no-books panel does not, since the account still
        // has a book.
        assertEquals(true, filterEmpty.value)
        assertEquals(false, noBooks.value)
    }

    @Test
    fun aTapDownloadsABookTheDownloadedPageListsItASecondTapOpensItAndDeleteRemovesIt() {
        val vms = loggedIn()
        val all = vms[MyBooksListViewModel::class.java]
        val downloaded = vms[BookShelfViewModel::class.java]
        val taps = vms[MyBooksViewModel3::class.java]
        var allShelf: BookShelf? = null
        var shelf: BookShelf? = null
        all.bookShelf.observeForever { allShelf = it }
        downloaded.bookShelf.observeForever { shelf = it }
        // Observed for the same reason as the panel flags above: it is read through value.
        val empty = downloaded.shelfEmptyLiveData.value as LiveData<Boolean>
        empty.observeForever { }
        all.loadShelf()
        downloaded.loadShelf()
        // Waits on the all-books shelf; the downloaded shelf must have emitted by then for shelf!!
        // below.
        waitUntil("the all-books shelf") { allShelf?.bookUiModels?.any { it.book.filename == "winter_tales.pdf" } == true }
        // Nothing is downloaded yet: the downloaded page is empty.
        assertEquals(emptyList<String>(), names(shelf!!))
        assertEquals(true, empty.value)

        val book = allShelf!!.bookUiModels.first { it.book.filename == "winter_tales.pdf" }.book
        // A tap on a book not yet downloaded starts its download.
        taps.onBookItemTap(book)
        // The downloaded shelf then holds exactly this book, waited on until the download is
        // complete.
        waitUntil("the download") { shelf!!.bookUiModels.singleOrNull()?.book?.isDownloadCompleted == true }
        assertEquals(listOf("winter_tales.pdf"), names(shelf!!))
        assertEquals(false, empty.value)

        // A second tap opens the downloaded book.
        taps.onBookItemTap(shelf!!.bookUiModels.single().book)
        // Event content carries the book, compared by id.
        waitUntil("the open event") { taps.openBookEvent.value != null }
        assertEquals(book.book.id, taps.openBookEvent.value!!.content.book.id)

        // A long press picks the book for the action sheet, whose delete removes the local copy.
        assertTrue(taps.onBookItemLongClick(shelf!!.bookUiModels.single().book))
        taps.deleteLocalBook()
        waitUntil("the delete") { shelf!!.bookUiModels.isEmpty() }
        assertEquals(true, empty.value)
    }

    @Test
    fun aListRowShowsItsBookAndATapOnItDownloadsTheBook() {
        val vms = loggedIn()
        val all = vms[MyBooksListViewModel::class.java]
        val downloaded = vms[BookShelfViewModel::class.java]
        val taps = vms[MyBooksViewModel3::class.java]
        var allShelf: BookShelf? = null
        var shelf: BookShelf? = null
        all.bookShelf.observeForever { allShelf = it }
        downloaded.bookShelf.observeForever { shelf = it }
        all.loadShelf()
        downloaded.loadShelf()
        waitUntil("the all-books shelf") { allShelf?.bookUiModels?.any { it.book.filename == "winter_tales.pdf" } == true }
        val model = allShelf!!.bookUiModels.first { it.book.filename == "winter_tales.pdf" }
        // Builds the list row directly, with date sort and the taps view model as its handler.
        val row = MyBooksRowListItem(model, SortState.DATE, taps)
        // A throwaway FrameLayout parent gives the inflated view layout params without attaching
        // it.
        val view = LayoutInflater.from(app).inflate(row.layout, FrameLayout(app), false)
        val binding = row.createViewHolder(view).binding as MyBooksItemBinding
        row.bind(binding, 0)
        assertEquals(model.bookTitle, binding.title.text.toString())
        // A click on the row's root goes to the same download path as onBookItemTap.
        view.performClick()
        waitUntil("the download") { shelf?.bookUiModels?.singleOrNull()?.book?.isDownloadCompleted == true }
        assertEquals(listOf("winter_tales.pdf"), names(shelf!!))
    }

    @Test
    fun aShelfCellShowsItsBookATapDownloadsItAndABlankCellTakesNoTaps() {
        val vms = loggedIn()
        val all = vms[MyBooksListViewModel::class.java]
        val downloaded = vms[BookShelfViewModel::class.java]
        val taps = vms[MyBooksViewModel3::class.java]
        var allShelf: BookShelf? = null
        var shelf: BookShelf? = null
        all.bookShelf.observeForever { allShelf = it }
        downloaded.bookShelf.observeForever { shelf = it }
        all.loadShelf()
        downloaded.loadShelf()
        waitUntil("the all-books shelf") { allShelf?.bookUiModels?.any { it.book.filename == "recipes.pdf" } == true }
        val model = allShelf!!.bookUiModels.first { it.book.filename == "recipes.pdf" }
        fun cell(item: BookItem): BookItemBinding {
            // Inflated against a RecyclerView with a 3-column GridLayoutManager, and its params
            // are then replaced with the GridLayoutManager kind that a grid child carries.
            val view = LayoutInflater.from(app).inflate(item.layout, RecyclerView(app).apply { layoutManager = GridLayoutManager(app, 3) }, false)
            view.layoutParams = GridLayoutManager.LayoutParams(view.layoutParams)
            return item.createViewHolder(view).binding.also { item.bind(it, 0) }
        }
        val blank = cell(BookItem(model.copy(isBlankBook = true), taps))
        // performClick returns false when no click listener ran, so the blank cell has none.
        assertFalse(blank.content.performClick())
        val binding = cell(BookItem(model, taps))
        assertEquals(model.bookTitle, binding.authorText.text.toString())
        // True here: the real book's cell has a listener, which starts the download.
        assertTrue(binding.content.performClick())
        waitUntil("the download") { shelf?.bookUiModels?.singleOrNull()?.book?.isDownloadCompleted == true }
        assertEquals(listOf("recipes.pdf"), names(shelf!!))
    }

    @Test
    fun theCancelIconStopsARunningDownload() {
        val vms = loggedIn()
        val all = vms[MyBooksListViewModel::class.java]
        val downloaded = vms[BookShelfViewModel::class.java]
        val taps = vms[MyBooksViewModel3::class.java]
        var allShelf: BookShelf? = null
        var shelf: BookShelf? = null
        all.bookShelf.observeForever { allShelf = it }
        downloaded.bookShelf.observeForever { shelf = it }
        all.loadShelf()
        downloaded.loadShelf()
        waitUntil("the all-books shelf") { allShelf?.bookUiModels?.isNotEmpty() == true }
        val book = allShelf!!.bookUiModels.first { it.book.filename == "recipes.pdf" }.book
        taps.onBookItemTap(book)
        // Cancels at once, before the download can finish.
        taps.onDownloadCancelClicked(book)
        val work = WorkManager.getInstance(app)
        // The download is unique work named by the book id. The wait also ends if no work info is
        // found, since all is true on an empty list.
        waitUntil("the cancel") { work.getWorkInfosForUniqueWork(book.book.id).get().all { it.state.isFinished } }
        waitUntil("the downloaded page") { shelf!!.bookUiModels.isEmpty() }
        // The all-books page follows the removed download row on its own turn.
        waitUntil("the all-books page") { allShelf!!.bookUiModels.none { it.book.download != null && it.book.book.id == book.book.id } }
    }

    @Test
    fun theMenuStartsFromTheStoreCountsTheFiltersAndSavesEachChoice() {
        val vms = loggedIn()
        val list = vms[MyBooksListViewModel::class.java]
        var shelf: BookShelf? = null
        list.bookShelf.observeForever { shelf = it }
        list.loadShelf()
        // Saved after loadShelf but before the menu view model exists, so the menu must start from
        // this stored DESC.
        runBlocking { list.sortRepository.repository.saveLayout(SortState.DESC) }
        val menu = vms[MyBooksMenuViewModelImpl::class.java]
        menu.sort.observeForever { }
        menu.display.observeForever { }
        val original = menu.originalPdfLabel
        val turning = menu.turningPdfLabel
        original.observeForever { }
        turning.observeForever { }
        // The original-PDF label is read too; this waits only for sort and the turning label.
        waitUntil("the menu's start") { menu.sort.value != null && turning.value != null }
        assertEquals(SortState.DESC, menu.sort.value)
        assertEquals(DisplayState.BOOKSHELF, menu.display.value)
        // Of the ten books the All shelf shows, three are optimized (turning) PDFs.
        assertEquals("7", original.value)
        assertEquals("3", turning.value)

        // A choice is saved in the menu store and the pages follow it.
        var saved = false
        menu.saveDone.observeForever { saved = it }
        // save runs updateSort and then sets saveDone, which flips saved.
        menu.save { updateSort(menu, SortState.ASC) }
        waitUntil("the save") { saved }
        waitUntil("the A to Z order") { shelf?.sort == SortState.ASC }
        assertEquals(names(shelf!!).sorted(), names(shelf!!))
    }

    @Test
    fun theMenuSheetShowsTheChoicesAndSavesATappedRow() {
        val list = loggedIn()[MyBooksListViewModel::class.java]
        var shelf: BookShelf? = null
        list.bookShelf.observeForever { shelf = it }
        list.loadShelf()
        // Sets the boolean in the TutorialPref preferences before MainActivity is built.
        app.getSharedPreferences("TutorialPref", Application.MODE_PRIVATE).edit().putBoolean("Tutorial_V3.0", true).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Shows a new sheet, waits for its view and returns a lookup bound to that view. It is
        // called again after a reopen because the old lookup still points at the dismissed sheet.
        fun openSheet(): (Int) -> MyBooksMenuRowView {
            MyBooksMenuFragment().show(main.supportFragmentManager, MyBooksMenuFragment.TAG)
            waitUntil("the sheet") { main.supportFragmentManager.findFragmentByTag(MyBooksMenuFragment.TAG)?.view != null }
            val sheet = main.supportFragmentManager.findFragmentByTag(MyBooksMenuFragment.TAG)!!.requireView()
            return { id -> sheet.findViewById(id)!! }
        }
        var row = openSheet()
        // The rows start from the stored menu, and the filter rows count the books.
        waitUntil("the stored choices") { row(R.id.menu_sort_date).isSelected && row(R.id.menu_filter_original).count != null }
        assertTrue(row(R.id.menu_display_bookshelf).isSelected)
        assertTrue(row(R.id.menu_filter_all).isSelected)
        assertFalse(row(R.id.menu_sort_asc).isSelected)
        assertEquals(main.getString(R.string.my_books_menu_sort_asc), row(R.id.menu_sort_asc).binding.labelView.text.toString())
        // Counts are shown in parentheses, so 7 appears as "(7)".
        assertEquals("(7)", row(R.id.menu_filter_original).binding.countView.text.toString())
        assertEquals("(3)", row(R.id.menu_filter_turning).binding.countView.text.toString())

        // A tap on a row saves it, and the page follows.
        row(R.id.menu_sort_asc).performClick()
        waitUntil("the A to Z order") { shelf?.sort == SortState.ASC }
        assertTrue(row(R.id.menu_sort_asc).isSelected)
        // Selection moves within the sort group: only the tapped row stays selected.
        assertFalse(row(R.id.menu_sort_date).isSelected)

        // The choice is kept: the sheet opened again starts from it.
        (main.supportFragmentManager.findFragmentByTag(MyBooksMenuFragment.TAG) as MyBooksMenuFragment).dismiss()
        // Waits for the old sheet to go, so the reopened one under the same tag is not mistaken
        // for it.
        waitUntil("the sheet's close") { main.supportFragmentManager.findFragmentByTag(MyBooksMenuFragment.TAG) == null }
        row = openSheet()
        // The new sheet reads the stored ASC.
        waitUntil("the kept choice") { row(R.id.menu_sort_asc).isSelected }
        assertFalse(row(R.id.menu_sort_date).isSelected)
    }
}
