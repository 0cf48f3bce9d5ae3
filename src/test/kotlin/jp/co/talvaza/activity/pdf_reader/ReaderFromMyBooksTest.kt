/*
 * Launches MainActivity under ReaderServerApplication and its local server, then uses the app the
 * way a person would. It finds the winter_tales cell in My books, taps it to download and open the
 * PDF reader, and then checks the reader's controls, page saving, page slider, share chooser, the
 * offer of a page read elsewhere, and search. main is launched lazily by the first call to cell(),
 * so a test can seed the server before opening the reader. host and shown are getters, so each use
 * sees the fragment navigation currently shows. Most steps wait with awaitUntil, because
 * downloads, server reports and Room writes finish on other threads. After every test, the main
 * screens are closed and the server is shut down.
 */
package jp.co.talvaza.activity.pdf_reader

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PdfReaderBindingBase
import app.di.AppComponent
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.mainscreen.closeMainScreens
import jp.co.talvaza.activity.mainscreen.launchMainScreen
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.ui.main.MainActivity
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderFragment
import jp.co.talvaza.activity.ui.pdf_search.DorteLixFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.pdf.ShadowPdfRenderer

/**
 * The book's id, used for the Room lookup and in the expected share URI.
 */
private const val WINTER = "book_id_1005"

/** The PDF reader as a person meets it: from My books, winter_tales.pdf (four pages, searchable) tapped to download, tapped again to open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ReaderServerApplication::class, shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class ReaderFromMyBooksTest {
    private val app = RuntimeEnvironment.getApplication() as ReaderServerApplication
    private lateinit var main: MainActivity
    /**
     * Read again on every access, because navigating swaps the child fragments.
     */
    private val host get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val shown get() = host.childFragmentManager.primaryNavigationFragment

    @After
    fun close() {
        closeMainScreens()
        app.server.shutdown()
    }

    /** The book's cell in My books, once the main screen shows it. */
    private fun cell(): View? {
        // The first call launches the main screen; later calls reuse it.
        if (!this::main.isInitialized) main = launchMainScreen(app)
        // FIND_VIEWS_WITH_TEXT matches text that merely contains the word, so the result is
        // narrowed to the author text view whose text is exactly winter_tales. The cell is that
        // view's grandparent. The function returns null until the list has bound the row.
        return ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "winter_tales", View.FIND_VIEWS_WITH_TEXT) }
            .firstOrNull { it.id == R.id.book_item_author_text && (it as TextView).text == "winter_tales" }?.let { it.parent.parent as View }
    }

    /** Taps the book's cell in My books (the first tap downloads it), then opens the reader from it. */
    private fun openFromMyBooks(download: Boolean = true): PdfReaderBindingBase {
        awaitUntil { cell() != null }
        // With download false the first click is skipped, and the loop below does the clicking.
        if (download) cell()!!.performClick()
        // Taps while it downloads do nothing; once downloaded, a tap opens it.
        awaitUntil {
            // Clicking on each poll keeps tapping the cell until a click lands after the download
            // has finished.
            if (shown !is PDFReaderFragment) cell()?.performClick()
            shown is PDFReaderFragment && shown!!.view != null
        }
        // The reader's binding is taken from the fragment's root view, which is why a non-null
        // view is awaited first.
        val binding = DataBindingUtil.getBinding<PdfReaderBindingBase>(shown!!.requireView())!!
        // The page view must be visible and have a laid-out width before tests measure it or read
        // its current page.
        awaitUntil { binding.pdfView.visibility == View.VISIBLE && binding.pdfView.binding.curlView.width > 0 }
        return binding
    }

    /**
     * The view's bounds in window coordinates, so boxes of different views can be compared.
     */
    private fun View.box() = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

    /**
     * Dispatches a DOWN and an UP at the same point through the decor view. It then advances the
     * main looper by 400 ms so that work the tap posts, including delayed work, runs before the
     * caller checks the result.
     */
    private fun tap(x: Int, y: Int) {
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, it, x.toFloat(), y.toFloat(), 0))
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
    }

    /**
     * Waits until the adapter position has a bound view holder, then returns that holder's item
     * view.
     */
    private fun RecyclerView.row(position: Int): View {
        awaitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theControlsLieOverThePageInsideTheWindowAndTheThumbnailsShowThePages() {
        val binding = openFromMyBooks()
        val window = main.window.decorView.box()
        val page = binding.pdfView.box()
        for (control in listOf(binding.toolbar, binding.thumbnailSlider, binding.pageSlider)) {
            // Each control must have a height and lie inside both the page view and the window.
            assertTrue("$control at ${control.box()}", control.height > 0 && page.contains(control.box()) && window.contains(control.box()))
        }
        assertEquals(page.top, binding.toolbar.box().top)
        // The reader's toolbar is the only one: the main screen's hides.
        assertEquals(View.GONE, main.requireViewById<View>(R.id.toolbarContainer).visibility)
        // The toolbar starts at the page's top edge and the page slider ends at its bottom edge,
        // so the controls frame the page.
        assertEquals(page.bottom, binding.pageSlider.box().bottom)
        // The centre tap, through the window, hides and shows them.
        tap(page.centerX(), page.centerY())
        awaitUntil { binding.toolbar.visibility == View.GONE }
        tap(page.centerX(), page.centerY())
        awaitUntil { binding.toolbar.visibility == View.VISIBLE }
        // A thumbnail shows its page's white paper, not black.
        val thumbnail = binding.thumbnailSlider.requireViewById<RecyclerView>(R.id.recyclerView).row(0).requireViewById<ImageView>(R.id.thumbnail)
        awaitUntil { thumbnail.drawable is BitmapDrawable }
        val bitmap = (thumbnail.drawable as BitmapDrawable).bitmap
        // The pixel checked sits at the thumbnail's horizontal centre, three quarters of the way
        // down.
        assertEquals(Color.WHITE, bitmap.getPixel(bitmap.width / 2, bitmap.height * 3 / 4))
    }

    @Test
    fun aBookClosedOnItsLastPageReopensThere() {
        var binding = openFromMyBooks()
        // The opened page's own report (server, then the local store) ends before another page is chosen:
        // two reports at once may land in either order.
        awaitUntil { app.server.readingLogs(EMAIL).any { it["book_id"] == 1005 } }
        Thread.sleep(300)
        // Row 3 is the thumbnail of the fourth page, page index 3.
        binding.thumbnailSlider.requireViewById<RecyclerView>(R.id.recyclerView).row(3).performClick()
        awaitUntil { binding.pdfView.getCurrentPage() == 3 }
        // The page is saved before the book is closed.
        val component = app.generatedComponent() as AppComponent
        // The Room query runs on Dispatchers.IO, off the main thread. The test waits until the
        // download record's lastPage is 3 before pressing back.
        awaitUntil { runBlocking(Dispatchers.IO) { component.appDatabaseProvider.get().bookDownloadDao().getBookWithDownload(WINTER) }?.download?.lastPage == 3 }
        binding.toolbar.binding.backButton.performClick()
        awaitUntil { shown !is PDFReaderFragment }
        // The file is already downloaded, so the loop's own click opens the reader straight away.
        binding = openFromMyBooks(download = false)
        // Reopening lands on index 3, the page saved above.
        awaitUntil { binding.pdfView.getCurrentPage() == 3 }
    }

    /** The page slider runs over the pages 1..4; dragged past its start it stops on page 1, never 0. */
    @Test
    fun thePageSliderRunsFromPageOneAndItsStartIsPageOne() {
        val binding = openFromMyBooks()
        val slider = binding.pageSlider.binding.slider
        val label = binding.pageSlider.binding.pageLabel
        awaitUntil { slider.valueTo == 4f }
        // The slider counts pages from 1 while getCurrentPage counts from 0, so slider value =
        // page index + 1.
        assertEquals(1f, slider.valueFrom)
        assertEquals(1f, slider.value)
        assertEquals("1 / 4", label.text.toString())
        // On page 3, once the opened page's own report has ended, the thumb is dragged through the window past the track's start.
        awaitUntil { app.server.readingLogs(EMAIL).any { it["book_id"] == 1005 } }
        Thread.sleep(300)
        binding.thumbnailSlider.requireViewById<RecyclerView>(R.id.recyclerView).row(2).performClick()
        // Row 2 is page index 2, which the slider shows as 3.
        awaitUntil { binding.pdfView.getCurrentPage() == 2 && slider.value == 3f }
        // single() relies on the server holding one log entry for this book, whose page is then
        // updated in place.
        awaitUntil { app.server.readingLogs(EMAIL).single { it["book_id"] == 1005 }["page"] == 2 }
        val track = slider.box()
        // In a right-to-left layout the track's start is on the right, so the drag ends 50 px past
        // the window's right edge. Otherwise it ends 50 px left of x 0.
        val beyondStart = if (slider.layoutDirection == View.LAYOUT_DIRECTION_RTL) main.window.decorView.width + 50f else -50f
        val now = SystemClock.uptimeMillis()
        // The drag goes down at two thirds of the track, moves to its centre, moves past its start
        // and is released there. The events are 50 ms apart.
        listOf(MotionEvent.ACTION_DOWN to track.left + track.width() * 2 / 3f, MotionEvent.ACTION_MOVE to track.centerX().toFloat(),
            MotionEvent.ACTION_MOVE to beyondStart, MotionEvent.ACTION_UP to beyondStart).forEachIndexed { i, (action, x) ->
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50L * i, action, x, track.centerY().toFloat(), 0))
        }
        // Dragging past the start clamps to index 0 and slider value 1, never one page below.
        awaitUntil { binding.pdfView.getCurrentPage() == 0 }
        assertEquals(1f, slider.value)
        awaitUntil { label.text.toString() == "1 / 4" }
        // The server's reading log is told page index 0 (page 1), not -1.
        awaitUntil { app.server.readingLogs(EMAIL).single { it["book_id"] == 1005 }["page"] == 0 }
    }

    @Test
    fun shareStartsAChooserWithTheBooksFile() {
        val binding = openFromMyBooks()
        binding.toolbar.binding.shareButton.performClick()
        // Waits for the share button to start an activity, then takes the chooser intent it
        // started.
        awaitUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val chooser = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The book's URI is read from the EXTRA_STREAM of the intent wrapped inside the chooser.
        val stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The book's file, saved in filesDir/<book id>/.
        assertEquals("content://jp.co.talvaza.activity.provider/books/$WINTER/winter_tales.pdf", stream.toString())
    }

    @Test
    fun aPageReadOnAnotherDeviceIsOfferedWhenTheBookOpens() {
        awaitUntil { cell() != null }
        val component = app.generatedComponent() as AppComponent
        // Before the book is opened, a reading log at page 2 is stored on the server for this
        // book, using the logged-in token.
        runBlocking { AppComponent.provideReadingLogsRepository(component).fetchResult(component.createTokenRepository().fetch()!!, WINTER, 2) }
        val binding = openFromMyBooks()
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.pdf_page_list_read_last_page_dialog_message, 0, 2, 2),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Accepting the offer moves the reader to page index 2.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUntil { binding.pdfView.getCurrentPage() == 2 }
    }

    @Test
    fun theSearchButtonSearchesTheBookAndAHitOpensItsPage() {
        app.server.makePremium(EMAIL)
        var binding = openFromMyBooks()
        binding.toolbar.binding.searchButton.performClick()
        awaitUntil { shown is DorteLixFragment && shown!!.view != null }
        val search = shown!!.requireView()
        val list = search.requireViewById<RecyclerView>(R.id.dorte_lix_list)
        fun find(word: String) = search.requireViewById<EditText>(R.id.dorte_lix_query).run { setText(word); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        find("xyzzy")
        val count = search.requireViewById<TextView>(R.id.dorte_lix_count)
        awaitUntil { count.text.toString() == main.getString(R.string.tools3_dorte_lix_hits, 0) }
        assertEquals(0, list.adapter!!.itemCount)

        // "the" yields three hits, listed with the labels for pages 1, 2 and 3.
        find("the")
        awaitUntil { list.adapter!!.itemCount == 3 }
        assertEquals(listOf(1, 2, 3).map { main.getString(R.string.tools3_dorte_lix_page, it) },
            (0..2).map { list.row(it).requireViewById<TextView>(R.id.dorte_lix_page).text.toString() })
        // The third hit, labelled page 3, opens the reader at page index 2.
        list.row(2).performClick()
        awaitUntil { shown is PDFReaderFragment && shown!!.view != null }
        binding = DataBindingUtil.getBinding(shown!!.requireView())!!
        awaitUntil { binding.pdfView.getCurrentPage() == 2 }
    }
}
