/*
 * Runs four reader-tool view models against a book that logInAndDownload stores before each test,
 * and shuts the app's server down after each one. Each model is taken from the app's Hilt
 * view-model map through a fresh ViewModelComponent2 with an empty SavedStateHandle. Each test
 * first observes the LiveData it will read with an empty observer, because derived LiveData only
 * computes while it is observed. It then drives the model and polls with awaitUntil while database
 * or server work finishes. book() reads the stored row back, so asserts check what a model saved
 * rather than the model's own copy.
 */
package jp.co.talvaza.activity.tools

import android.graphics.Rect
import android.text.style.BackgroundColorSpan
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.migration.Migrations
import app.di.AppComponent
import app.di.ViewModelComponent2
import app.imaging.CropRectDetector
import app.serialization.SerializationModule
import app.settings.store.DataStoreModule
import dagger.hilt.android.internal.modules.ApplicationContextModule
import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.pdf_reader.BOOK
import jp.co.talvaza.activity.pdf_reader.PdfPageProvider
import jp.co.talvaza.activity.pdf_reader.ReaderServerApplication
import jp.co.talvaza.activity.pdf_reader.awaitUntil
import jp.co.talvaza.activity.pdf_reader.logInAndDownload
import jp.co.talvaza.activity.remote.EMAIL
import jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutViewModel
import jp.co.talvaza.activity.ui.pdf_memo.ObbeVanViewModel
import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListViewModel
import jp.co.talvaza.activity.ui.pdf_search.DorteLixViewModel
import app.pdf.PdfRendererProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.pdf.ShadowPdfRenderer

/** The reader tools' view models, built by the app's DI, on a downloaded book. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReaderServerApplication::class, shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class ReaderToolsViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as ReaderServerApplication
    private val component = app.generatedComponent() as AppComponent

    @Before
    fun download() = app.logInAndDownload(component)

    @After
    fun close() = app.server.shutdown()

    /**
     * The map key must match the binding's key exactly, or the `!!` throws. The cast to T is
     * unchecked, so a wrong T only fails where the result is used. `of` lets the memo test build
     * models from a second component.
     */
    private fun <T> viewModel(key: String, of: AppComponent = component): T =
        ViewModelComponent2(of, null).savedStateHandle(SavedStateHandle()).build().hiltViewModelMap[key]!!.get() as T

    private fun book() = runBlocking(Dispatchers.IO) { component.appDatabaseProvider.get().bookDownloadDao().getBookWithDownload(BOOK)!! }

    @Test
    fun pageListTogglesBookmarksOnlyAndChoosesACover() {
        val vm = viewModel<PDFPageListViewModel>("pagelist.PDFPageListViewModelImpl")
        vm.book.observeForever { }
        vm.setBookId(BOOK)
        // setBookId loads asynchronously, so the bookmark state is read only after the observed
        // book has arrived.
        awaitUntil { vm.book.value != null }
        assertFalse(vm.isBookmarkOnly().value!!)

        // The wait below shows that the long click bookmarks page 1. After that, select all is
        // expected to switch the list to bookmark-only mode.
        vm.onLongClick(1)
        awaitUntil { vm.book.value!!.isBookMarked(1) }
        vm.onSelectAll()
        assertTrue(vm.isBookmarkOnly().value!!)

        // The test expects delete to move the list into cover selection. Picking thumbnail 2 must
        // then be saved as a THUMBNAIL cover on page 2, which is checked on the row read back from
        // the database.
        vm.onDeleteClick()
        assertTrue(vm.isSelectingCover().value!!)
        vm.onSelectCoverThumbnailClicked(2)
        awaitUntil { vm.book.value!!.getCover().type == BookCover.Type.THUMBNAIL }
        assertEquals(2, book().getCover().page)
    }

    @Test
    fun blankCutFindsTheWhiteMarginsAndSavesThemInTheBooksSetting() {
        val vm = viewModel<PDFBlankCutViewModel>("jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutViewModelImpl")
        vm.marginValueLiveData.observeForever { }
        vm.completionEvents.observeForever { }
        // The margin LiveData wraps a (page, setting) pair in its content. A fresh book's setting
        // has autoBlankCut off.
        vm.setBook(book(), 0)
        awaitUntil { vm.marginValueLiveData.value != null }
        val (page, setting) = vm.marginValueLiveData.value!!.content
        assertFalse(setting.autoBlankCut)

        // The page the blank cut screen shows (its text sits in the top left of a white page).
        val bitmap = PdfPageProvider(app, PdfRendererProvider(page.filePath!!).getRenderer()).renderPage(page.page, 595)
        val content: Rect = CropRectDetector.findContentRect(bitmap)
        // Ranges rather than exact pixels leave room for small rendering differences while still
        // requiring the text block in the top left.
        assertTrue(content.left in 30..60 && content.top in 60..95)
        assertTrue(content.right < bitmap.width / 2 && content.bottom < bitmap.height / 6)

        val w = bitmap.width.toFloat(); val h = bitmap.height.toFloat()
        // Margins are passed as fractions of the page size. For example, w = 595 and content.left
        // = 45 give a left rate of 45 / 595 ≈ 0.076. The right and bottom rates count from the far
        // edges, as (w - right) / w and (h - bottom) / h.
        vm.updateSettings(true, content.left / w, (w - content.right) / w, content.top / h, (h - content.bottom) / h, 120)
        vm.onCompletionClicked()
        // The completion event marks the end of the save, so the setting is read back only after
        // it has been posted.
        awaitUntil { vm.completionEvents.value != null }
        val saved = book().getSetting()
        assertTrue(saved.autoBlankCut)
        // The 0.001 tolerance allows for float rounding when the rate is stored and read back.
        assertEquals(content.left / w, saved.marginLRate, 0.001f)
        assertEquals(content.top / h, saved.marginTRate, 0.001f)
    }

    @Test
    fun inBookSearchListsTheServersHitsByPage() {
        app.server.makePremium(EMAIL)
        val vm = viewModel<DorteLixViewModel>("dortelix.DorteLixViewModelImpl")
        vm.getResultList().observeForever { }
        vm.getSearchResult().observeForever { }
        vm.getTotalHits().value = 0xFFFFFF00.toInt()
        vm.getBook().value = book()

        // The first call with a new query returns true. The same query again returns false, as
        // checked below.
        assertTrue(vm.onQueryChanged("harbor"))
        awaitUntil { !vm.getResultList().value.isNullOrEmpty() }
        val hits = vm.getResultList().value!!
        // Hits come one per page in page order: pages 1 and 3 contain "harbor".
        assertEquals(listOf(1, 3), hits.map { it.page })
        // The highlight in the second hit is a BackgroundColorSpan that starts where the word
        // begins in the excerpt. That is after "By noon the ", at offset 12.
        val spans = hits[1].text.let { t -> t.getSpans(0, t.length, BackgroundColorSpan::class.java).map { t.getSpanStart(it) } }
        assertEquals(listOf("By noon the ".length), spans)
        assertFalse(vm.onQueryChanged("harbor"))

        // Choosing a hit's page posts that page number as the content of the search-result event.
        vm.onPageSelected(1)
        assertEquals(1, vm.getSearchResult().value!!.content)
    }

    @Test
    fun aSavedMemoIsListedAfterARestartAndDeletingItEmptiesTheList() {
        // This model is keyed by its full class name, unlike the short keys used by the tests
        // above.
        val vm = viewModel<ObbeVanViewModel>("jp.co.talvaza.activity.ui.pdf_memo.ObbeVanViewModel")
        vm.memoBooks.observeForever { }
        vm.getBookDownload().observeForever { }
        vm.closeEvent.observeForever { }
        awaitUntil { vm.memoBooks.value != null }
        // For a freshly downloaded book with no memo, the memo list starts empty.
        assertTrue(vm.memoBooks.value!!.isEmpty())

        vm.setBookId(BOOK)
        vm.saveMemo("Ask about the lighthouse.")
        awaitUntil { vm.memoBooks.value!!.map { it.id } == listOf(BOOK) }

        // A new start of the app: a new component and database on the same files.
        component.appDatabaseProvider.get().close()
        // Only the context, serialization, migration and data-store modules are real objects. The
        // other constructor arguments are plain Any() values.
        val restarted = AppComponent(ApplicationContextModule(app), SerializationModule(), Any(), Any(), Any(), Migrations(),
            Any(), Any(), Any(), Any(), Any(), Any(), DataStoreModule(), Any(), Any(), Any(), Any(), Any(), Any(), Any(),
            Any(), Any(), Any())
        val again = viewModel<ObbeVanViewModel>("jp.co.talvaza.activity.ui.pdf_memo.ObbeVanViewModel", restarted)
        again.memoBooks.observeForever { }
        again.getBookDownload().observeForever { }
        again.closeEvent.observeForever { }
        awaitUntil { again.memoBooks.value?.size == 1 }
        // Clicking the listed book posts openMemoEvent, and its content's id is fed back to
        // setBookId to load that book with its memo.
        again.onBookClick(again.memoBooks.value!![0])
        again.setBookId(again.openMemoEvent.value!!.content.id)
        awaitUntil { again.getBookDownload().value != null }
        assertEquals("Ask about the lighthouse.", again.getBookDownload().value!!.getMemo().content)

        // With an existing memo loaded, showMemoEditor is expected to post deleteDialogEvent.
        // Confirming it must post the close event and empty the memo list.
        again.showMemoEditor()
        assertTrue(again.deleteDialogEvent.value != null)
        again.confirmDialogAction()
        awaitUntil { again.closeEvent.value != null }
        awaitUntil { again.memoBooks.value!!.isEmpty() }
        restarted.appDatabaseProvider.get().close()
    }
}
