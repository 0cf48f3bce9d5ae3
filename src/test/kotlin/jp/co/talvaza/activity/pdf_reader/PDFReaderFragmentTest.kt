/*
 * Runs PDFReaderFragment inside LoginActivity's nav host with the main graph, on the three-page
 * book that logInAndDownload downloads before each test, with PDF rendering shadowed. open edits
 * the graph so the start destination and the PDF tool screens are plain fragments unless listed in
 * built, navigates to the reader with the book and page, and waits for the page view to be laid
 * out. tap, row and the tests then drive the reader's views and its view model. The activity
 * controller is kept so close can tear the screen down before the server stops.
 */
package jp.co.talvaza.activity.pdf_reader

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemListBinding
import app.databinding.PdfReaderBindingBase
import app.di.AppComponent
import app.pdfreader.directions.SliderListener
import java.time.Duration
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.ui.login.LoginActivity
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderFragment
import jp.co.talvaza.activity.ui.pdf_setting.ZensaTecFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.pdf.ShadowPdfRenderer

/** The reader screen hosted in the app's nav host on the main graph, on a downloaded PDF of three pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReaderServerApplication::class, shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PDFReaderFragmentTest {
    private val app = RuntimeEnvironment.getApplication() as ReaderServerApplication
    private val component = app.generatedComponent() as AppComponent
    /**
     * A getter, so each use asks the provider again.
     */
    private val db get() = component.appDatabaseProvider.get()
    private lateinit var nav: NavController
    private lateinit var reader: PDFReaderFragment

    @Before
    fun download() = app.logInAndDownload(component)

    private var screen: org.robolectric.android.controller.ActivityController<LoginActivity>? = null

    /** The screen goes before the app is torn down, so no view callback (the slider's label) runs after the test. */
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        app.server.shutdown()
    }

    /** Opens the reader at 1-based [pageNum]; screens of other areas not built yet stand blank. */
    private fun open(pageNum: Int, built: List<Int> = emptyList()): PdfReaderBindingBase {
        // setup runs the activity through to resumed, and the controller is saved for close.
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().also { this.screen = it }.get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav = host.navController
        val graph = nav.navInflater.inflate(R.xml.main_nav_graph)
        // graph.startDestination is always blanked, so the graph set below starts on an empty
        // screen; built keeps the real classes for the screens a test needs.
        listOf(graph.startDestination, R.id.pdfPageListFragment, R.id.pdfBlankCutFragment, R.id.obbeVanFragment).minus(built).forEach {
            (graph.findNode(it) as FragmentNavigator.Destination).setClassName(Fragment::class.java.name)
        }
        nav.graph = graph
        // The DAO is read on IO, and the row carries the download that download() made.
        val book = runBlocking(Dispatchers.IO) { db.bookDownloadDao().getBookWithDownload(BOOK) }
        // pageNum is 1-based, so pageNum 2 shows page index 1.
        nav.navigate(R.id.pdfReaderFragment, bundleOf("book" to book, "pageNum" to pageNum))
        awaitUntil { host.childFragmentManager.fragments.firstOrNull() is PDFReaderFragment }
        reader = host.childFragmentManager.fragments.first() as PDFReaderFragment
        val binding = DataBindingUtil.getBinding<PdfReaderBindingBase>(reader.requireView())!!
        // A curl view width above zero means it has been laid out, so taps and page turns have a
        // size to act on.
        awaitUntil { binding.pdfView.visibility == View.VISIBLE && binding.pdfView.binding.curlView.width > 0 }
        return binding
    }

    /**
     * Sends a down and, 50 ms later, an up at the view's centre, then advances the main looper 400
     * ms so anything the tap posted with a delay has run before the caller checks.
     */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /**
     * Scrolls first, because the RecyclerView binds holders only for rows near the screen.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        awaitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun opensAtThePageTapTogglesTheControlsTheSliderJumpsAndTheBookmarkToggles() {
        val binding = open(pageNum = 2)
        // Opening at pageNum 2 shows 0-based page 1.
        awaitUntil { binding.pdfView.getCurrentPage() == 1 }
        assertEquals(View.VISIBLE, binding.toolbar.visibility)

        tap(binding.pdfView.binding.curlView)
        awaitUntil { binding.toolbar.visibility == View.GONE }
        tap(binding.pdfView.binding.curlView)
        awaitUntil { binding.toolbar.visibility == View.VISIBLE }

        // The page slider's thumb released at 3 goes to the last page and records the jump from page 2.
        reader.viewModel.jumpPosition.observeForever { }
        val slider = binding.pageSlider.binding.slider
        // valueTo becomes 3 once the page count is known.
        awaitUntil { slider.valueTo == 3f }
        slider.value = 3f
        // Calls the slider listener as a thumb release would; value 3 is the last page, 0-based 2.
        SliderListener(binding.pageSlider).onStopTrackingTouch(slider)
        awaitUntil { binding.pdfView.getCurrentPage() == 2 }
        // The jump records where the reader was before it: page index 1, which is pageNum 2.
        awaitUntil { reader.viewModel.jumpPosition.value?.page == 1 }

        val bookmark = binding.toolbar.binding.bookmarkButton
        // The first click bookmarks the page shown, index 2, and opens a dialog that is dismissed
        // before the second click removes the bookmark.
        bookmark.performClick()
        awaitUntil { reader.viewModel.book.value?.isBookMarked(2) == true }
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        bookmark.performClick()
        awaitUntil { reader.viewModel.book.value?.isBookMarked(2) == false }
    }

    @Test
    fun theSettingsSheetTurnsThePagesBlackAndItsToolsOpenTheirScreens() {
        val binding = open(pageNum = 0)
        binding.toolbar.binding.menuButton.performClick()
        awaitUntil { reader.childFragmentManager.findFragmentByTag("ZensaTecFragment") is ZensaTecFragment }
        val sheet = reader.childFragmentManager.findFragmentByTag("ZensaTecFragment") as ZensaTecFragment
        val list = DataBindingUtil.getBinding<ItemListBinding>(sheet.requireView())!!.recyclerView
        // Rows: tools header, page list, blank cut, memo, direction header, right, left, colour header, white, black, ...
        awaitUntil { list.adapter?.itemCount == 12 }
        row(list, 9).performClick()
        awaitUntil { reader.viewModel.thumbnailState.value?.monochromeMode == BookSetting.MonochromeMode.BLACK }
        // The curl view inverts the pages once the view model's thumbnail state says BLACK.
        awaitUntil { binding.pdfView.binding.curlView.shouldInvertColors == true }

        // Row 1 opens the page list, which is blanked in this test, and the sheet closes.
        row(list, 1).performClick()
        awaitUntil { nav.currentDestination?.id == R.id.pdfPageListFragment }
        awaitUntil { !sheet.isAdded }
    }

    @Test
    fun aPageTappedInThePageListOpensInTheReader() {
        open(pageNum = 1, built = listOf(R.id.pdfPageListFragment))
        val host = reader.parentFragment as NavHostFragment
        awaitUntil { reader.viewModel.book.value != null }
        // The page list takes the same book argument as the reader.
        nav.navigate(R.id.pdfPageListFragment, bundleOf("book" to reader.viewModel.book.value))
        awaitUntil { host.childFragmentManager.fragments.firstOrNull() is jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListFragment }
        val grid = host.childFragmentManager.fragments.first().requireView()
            .findViewById<jp.co.talvaza.activity.ui.pdf_page_list.PDFThumbnailListView>(R.id.page_list_thumbnails)!!.binding.recyclerView
        // There is one thumbnail per page of the three-page book.
        awaitUntil { grid.childCount == 3 }
        // The third thumbnail stands for page index 2.
        grid.getChildAt(2).performClick()
        // Waits until the reader is the destination again and the fragment held in reader has a
        // view once more.
        awaitUntil { nav.currentDestination?.id == R.id.pdfReaderFragment && reader.view != null }
        val binding = DataBindingUtil.getBinding<PdfReaderBindingBase>(reader.requireView())!!
        awaitUntil { binding.pdfView.getCurrentPage() == 2 }
    }
}
