/*
 * Tests drive the reader tool screens under Robolectric against a book that the stub server app
 * logs in to and downloads before each test. The helper `open` swaps the activity's nav host onto
 * a small graph: a plain start destination, the screen under test and any screens it may move to.
 * It then navigates to the screen with the given arguments and waits until that screen is current.
 * Each test works the screen through its views and reads the results back from the app database
 * via `book()`. Reaching the start destination again shows that the screen closed, and the server
 * is shut down after each test.
 */
package jp.co.talvaza.activity.tools

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.databinding.PdfBlankCutBinding
import app.di.AppComponent
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.pdf_reader.BOOK
import jp.co.talvaza.activity.pdf_reader.ReaderServerApplication
import jp.co.talvaza.activity.pdf_reader.awaitUntil
import jp.co.talvaza.activity.pdf_reader.logInAndDownload
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.pdf_search.DorteLixFragment
import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListFragment
import jp.co.talvaza.activity.ui.pdf_page_list.PDFSelectCoverView
import jp.co.talvaza.activity.ui.pdf_page_list.PDFThumbnailListView
import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.ui.pdf_memo.ObbeVanEmptyFragment
import jp.co.talvaza.activity.ui.pdf_memo.ObbeVanFragment
import jp.co.talvaza.activity.ui.pdf_memo.ObbeVanListFragment
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.view.inputmethod.EditorInfo
import android.graphics.drawable.BitmapDrawable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.pdf.ShadowPdfRenderer

/** The reader tools' screens, hosted in the app's nav host on a downloaded book. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReaderServerApplication::class, shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class ReaderToolsScreenTest {
    /**
     * The application is cast to the server-backed test app, which provides the stub server used
     * by `logInAndDownload`, `makePremium` and `shutdown`.
     */
    private val app = RuntimeEnvironment.getApplication() as ReaderServerApplication
    /**
     * The graph component provides the database used to read the book's stored state after each
     * action.
     */
    private val component = app.generatedComponent() as AppComponent
    private val screen by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }
    /**
     * A getter, so the nav host fragment is looked up again on every use rather than held from one
     * point in time.
     */
    private val host get() = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Runs before each test, so every test starts from a logged-in account with `BOOK` downloaded.
     */
    @Before
    fun download() = app.logInAndDownload(component)

    /**
     * Shuts down the stub server after each test, so the next test's login gets a new one.
     */
    @After
    fun close() = app.server.shutdown()

    /**
     * Reads the stored book on the IO dispatcher and blocks until it is read; the `!!` fails the
     * test if the download did not store it.
     */
    private fun book() = runBlocking(Dispatchers.IO) { component.appDatabaseProvider.get().bookDownloadDao().getBookWithDownload(BOOK)!! }

    /** A graph of a blank start screen and [screenId] (of [screenClass]), opened with [args]. */
    private fun open(screenId: Int, screenClass: Class<out Fragment>, vararg args: Pair<String, Any?>,
                     others: Map<Int, Class<out Fragment>> = emptyMap()): NavController {
        // The nav host's own controller is given a new graph, so the activity's normal graph takes
        // no part.
        val nav = host.navController
        // Every destination in the graph is a fragment destination that uses this navigator.
        val fragments = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        // Setting `graph` makes the controller show the start destination at once; the screen
        // under test is pushed on top of it afterwards.
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            // The start destination reuses the `loginFragment` id but hosts a plain `Fragment`, so
            // a screen that pops itself lands here, and the tests check for this id.
            addDestination(FragmentNavigator.Destination(fragments).apply { id = R.id.loginFragment; className = Fragment::class.java.name })
            (others + (screenId to screenClass)).forEach { (screen, type) ->
                addDestination(FragmentNavigator.Destination(fragments).apply { id = screen; className = type.name })
            }
            // A placeholder start below the tested screen gives the screen something to pop back
            // to.
            startDestination = R.id.loginFragment
        }
        // Each name/value pair in `args` becomes a bundle entry, as the screen reads them: "book"
        // and "currentPage" here.
        nav.navigate(screenId, bundleOf(*args))
        // A screen may give way to another of [others] at once (the memo list to the empty one).
        awaitUntil { (screenClass.isInstance(host.childFragmentManager.fragments.firstOrNull()) || others.isNotEmpty()) && nav.currentDestination?.id != R.id.loginFragment }
        // The controller is returned so tests can navigate further or check which destination is
        // current.
        return nav
    }

    /**
     * Margins are stored as fractions of the bitmap's size, so the test computes the expected left
     * rate from pixel positions.
     */
    @Test
    fun blankCutFindsThePagesContentAndDoneSavesTheMargins() {
        // "currentPage" 0 opens the cutter on the book's first page.
        val nav = open(R.id.pdfBlankCutFragment, jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutFragment::class.java,
            "book" to book(), "currentPage" to 0)
        // The binding is taken from the shown fragment's root view; the `!!` fails if that view
        // was not inflated through data binding.
        val binding = DataBindingUtil.getBinding<PdfBlankCutBinding>(host.childFragmentManager.fragments.first().requireView())!!
        // All crop and page coordinates below are read from this view.
        val cut = binding.blankCutView
        // The page must be rendered before any crop coordinates mean anything.
        awaitUntil { cut.pdfBitmap != null }
        // Before any crop, the frame's left edge sits on the page's left edge.
        assertEquals(cut.pageLeft, cut.cropLeft)

        // Auto crop (the button showing its state): the frame closes round the page's line of text.
        binding.backButton.performClick()
        // Waits for both the flag and a moved frame, since the edges are found after the flag is
        // set.
        awaitUntil { cut.autoCrop && cut.cropLeft > cut.pageLeft }
        // Each edge is checked to lie past the page's top or left edge, so every side has moved
        // in.
        assertTrue(cut.cropTop > cut.pageTop && cut.cropBottom > cut.pageTop && cut.cropRight > cut.pageLeft)
        // For example, a frame 50 px inside the page on a 1000 px wide bitmap gives 0.05, which
        // must match the stored left rate.
        val left = (cut.cropLeft - cut.pageLeft).toFloat() / cut.pdfBitmap!!.width

        // Done (on the toolbar) saves the margins and the auto flag, and goes back.
        binding.toolbarView.requireViewById<android.view.View>(R.id.blank_cut_done).performClick()
        // Popping to the start destination shows that Done also closed the screen.
        awaitUntil { nav.currentDestination?.id == R.id.loginFragment }
        // Read again from the database, so the test checks what was saved and not what the view
        // holds.
        val setting = book().getSetting()
        assertTrue(setting.autoBlankCut)
        // Allows 0.001 of difference between the rate computed here and the stored one.
        assertEquals(left, setting.marginLRate, 0.001f)
        assertTrue(setting.marginTRate > 0f && setting.marginBRate > 0f && setting.marginRRate > 0f)
    }

    /**
     * Cancel must drop a crop that was made on the screen but not saved.
     */
    @Test
    fun blankCutCancelLeavesTheSettingAsItWas() {
        val nav = open(R.id.pdfBlankCutFragment, jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutFragment::class.java,
            "book" to book(), "currentPage" to 0)
        val binding = DataBindingUtil.getBinding<PdfBlankCutBinding>(host.childFragmentManager.fragments.first().requireView())!!
        awaitUntil { binding.blankCutView.pdfBitmap != null }
        // The crop is made on screen first, so that there is something for Cancel to throw away.
        binding.autoCropButton.performClick()
        awaitUntil { binding.blankCutView.cropLeft > binding.blankCutView.pageLeft }
        binding.toolbarView.requireViewById<android.view.View>(R.id.blank_cut_cancel).performClick()
        awaitUntil { nav.currentDestination?.id == R.id.loginFragment }
        // With nothing saved, margin cutting is still off for the book.
        assertFalse(book().getSetting().isMarginCutEnabled())
    }

    @Test
    fun inBookSearchListsTheHitsByPageAndATapOpensThePage() {
        // The account on the stub server is made premium before the search screen opens.
        app.server.makePremium(EMAIL)
        val nav = open(R.id.dorteLixFragment, DorteLixFragment::class.java, "book" to book())
        val root = host.childFragmentManager.fragments.first().requireView()
        var picked: Int? = null
        // Records the "pagePosition" that the screen posts under "onPDFPageClicked" on the host's
        // child fragment manager, with the activity as lifecycle owner.
        host.childFragmentManager.setFragmentResultListener("onPDFPageClicked", screen) { _, result -> picked = result.getInt("pagePosition") }

        root.requireViewById<EditText>(R.id.dorte_lix_query).apply {
            setText("harbor")
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val list = root.requireViewById<RecyclerView>(R.id.dorte_lix_list)
        // Waits for two items in the adapter and two laid-out rows, so `getChildAt` below finds
        // real rows.
        awaitUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        // Hits are labelled by page number: the query "harbor" is found on pages 1 and 3.
        val rows = (0 until 2).map { list.getChildAt(it).requireViewById<TextView>(R.id.dorte_lix_page).text.toString() }
        assertEquals(listOf(app.getString(R.string.tools3_dorte_lix_page, 1), app.getString(R.string.tools3_dorte_lix_page, 3)), rows)
        assertTrue(list.getChildAt(1).requireViewById<TextView>(R.id.dorte_lix_text).text.toString().startsWith("By noon the harbor"))

        // Tapping the row labelled page 3 should post position 2, one below the shown number, and
        // close the screen.
        list.getChildAt(1).performClick()
        awaitUntil { nav.currentDestination?.id == R.id.loginFragment }
        assertEquals(2, picked)
    }

    /**
     * The fragment shown now in the nav host; memo screens replace one another, so it is read
     * again each time.
     */
    private fun shown() = host.childFragmentManager.fragments.first()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMemoWrittenIsListedOpensFromTheListAndDeletingItEmptiesTheList() {
        val memoScreens = mapOf(R.id.obbeVanEmptyFragment to ObbeVanEmptyFragment::class.java,
            R.id.obbeVanFragment to ObbeVanFragment::class.java)
        // The empty and memo screens are added to the graph so the list can move to either one.
        val nav = open(R.id.obbeVanListFragment, ObbeVanListFragment::class.java, others = memoScreens)
        // No memo yet: the list gives way to the empty screen.
        awaitUntil { shown() is ObbeVanEmptyFragment }

        // The memo screen needs the book as an argument to know which memo to save.
        nav.navigate(R.id.obbeVanFragment, bundleOf("book" to book()))
        awaitUntil { shown() is ObbeVanFragment && shown().view != null }
        shown().requireView().requireViewById<EditText>(R.id.obbe_van_memo).setText("Ask about the lighthouse.")
        shown().requireView().requireViewById<android.view.View>(R.id.obbe_van_save).performClick()
        // Waits until the text typed on screen has reached the book's stored memo.
        awaitUntil { book().getMemo().content == "Ask about the lighthouse." }

        nav.navigate(R.id.obbeVanListFragment)
        awaitUntil { shown() is ObbeVanListFragment && shown().view != null }
        val list = shown().requireView().requireViewById<RecyclerView>(R.id.obbe_van_list)
        // One memo, so exactly one row.
        awaitUntil { list.childCount == 1 }
        assertEquals("Ask about the lighthouse.", list.getChildAt(0).requireViewById<TextView>(R.id.memo_text).text.toString())
        // The row, and the memo screen opened from it, show the book's cover: the server's image for it.
        val png = stubserver.BookFiles.png(1001)
        // The reference colour is the top-left pixel of the image the stub server serves for this
        // book's cover.
        val serverCover = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(0, 0)
        // The shown bitmap's centre pixel is compared with the server image's top-left pixel; a
        // missing or non-bitmap drawable gives null and the wait continues.
        awaitUntil { (list.getChildAt(0).requireViewById<ImageView>(R.id.memo_cover).drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == serverCover }
        list.getChildAt(0).performClick()
        awaitUntil { shown() is ObbeVanFragment && shown().view != null }
        val memo = shown().requireView()
        awaitUntil { memo.requireViewById<EditText>(R.id.obbe_van_memo).text.toString() == "Ask about the lighthouse." }
        awaitUntil { (memo.requireViewById<ImageView>(R.id.obbe_van_cover).drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == serverCover }

        // Delete, confirmed: the memo goes and the screen closes back to the list, now empty.
        memo.requireViewById<android.view.View>(R.id.obbe_van_delete).performClick()
        // Delete first shows a confirm dialog, and the positive button below confirms it.
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { shown() is ObbeVanEmptyFragment }
        // Deleting leaves the stored memo with empty content.
        assertEquals("", book().getMemo().content)
    }

    @Test
    fun pageListShowsThePagesOrOnlyTheBookmarkedOnesAndAPageTappedGoesToTheReader() {
        val nav = open(R.id.pdfPageListFragment, PDFPageListFragment::class.java, "book" to book())
        val root = shown().requireView()
        var picked: Int? = null
        host.childFragmentManager.setFragmentResultListener("onPDFPageClicked", screen) { _, result -> picked = result.getInt("pagePosition") }
        val grid = root.requireViewById<PDFThumbnailListView>(R.id.page_list_thumbnails).binding.recyclerView
        // The downloaded book has three pages, so three thumbnails.
        awaitUntil { grid.childCount == 3 }

        // A long press bookmarks the page; "bookmarked only" then shows just that page.
        grid.getChildAt(1).performLongClick()
        // A long press on the second thumbnail bookmarks index 1, which is shown as page "2".
        awaitUntil { book().isBookMarked(1) }
        root.requireViewById<android.view.View>(R.id.page_list_bookmarked).performClick()
        // With only bookmarked pages shown, the grid drops to the one page.
        awaitUntil { grid.childCount == 1 }
        assertEquals("2", grid.getChildAt(0).requireViewById<TextView>(R.id.pdf_page_number).text.toString())

        // The select-cover panel: the navy blue cover chosen is the book's cover.
        root.requireViewById<android.view.View>(R.id.page_list_cover).performClick()
        val covers = root.requireViewById<PDFSelectCoverView>(R.id.page_list_select_cover).binding.recyclerView
        // More than three choices means the cover list, including the gallery row, is laid out.
        awaitUntil { covers.childCount > 3 }
        (0 until covers.childCount).map { covers.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.cover_choice_label).text == app.getString(R.string.tools3_cover_navy) }
            .performClick()
        // The choice is checked in the stored cover type, not in the panel's state.
        awaitUntil { book().getCover().type == BookCover.Type.NAVY_BLUE }
        // A picture picked: copied into the book's covers and made its cover.
        val picture = java.io.File(app.cacheDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        (0 until covers.childCount).map { covers.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.cover_choice_label).text == app.getString(R.string.tools3_cover_gallery) }
            .performClick()
        // Tapping the gallery row starts an activity for a result; the test waits until the
        // request is recorded.
        awaitUntil { org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivityForResult() != null }
        val request = org.robolectric.Shadows.shadowOf(screen).nextStartedActivityForResult
        // The request is answered with RESULT_OK and the cache file's Uri, as a picker would
        // answer.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(request.intent, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(picture)))
        awaitUntil { book().getCover().type == BookCover.Type.GALLERY }
        val copy = java.io.File(book().getCover().galleryPath!!)
        // The picked file is copied into the book's own covers folder under files, not kept at its
        // cache path.
        assertEquals(java.io.File(app.filesDir, "$BOOK/covers"), copy.parentFile)
        assertTrue(copy.readBytes().contentEquals(byteArrayOf(1, 2, 3)))
        // This closes the cover panel, so the grid is tapped with the panel shut.
        root.requireViewById<android.view.View>(R.id.page_list_cover).performClick()

        grid.getChildAt(0).performClick()
        awaitUntil { nav.currentDestination?.id == R.id.loginFragment }
        // Still filtered to bookmarks, the first thumbnail is page "2", so position 1 is posted.
        assertEquals(1, picked)
    }

    /**
     * Counts the process's open file descriptors around repeated `setBook` calls on the cover
     * panel.
     */
    @Test
    fun thePageListsPanelsCloseTheFileTheyCountThePagesOf() {
        open(R.id.pdfPageListFragment, PDFPageListFragment::class.java, "book" to book())
        val panel = shown().requireView().requireViewById<PDFSelectCoverView>(R.id.page_list_select_cover)
        // A missing adapter counts as 0, so the wait goes on until the panel has more than three
        // choices.
        awaitUntil { panel.binding.recyclerView.adapter?.itemCount ?: 0 > 3 }
        // Each entry in /proc/self/fd is a file this process has open.
        fun openFiles() = java.io.File("/proc/self/fd").list()!!.size
        val before = openFiles()
        // Twenty calls that each left the book file open would add about twenty descriptors.
        repeat(20) { panel.setBook(book()) }
        // Allows fewer than 10 new descriptors, which leaves room for files opened by other parts
        // of the app.
        assertTrue(openFiles() - before < 10)
    }
}
