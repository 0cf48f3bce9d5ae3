/*
 * Declares the contract between the PDF reader screen and its state holder. It joins the toolbar,
 * page view, page slider, thumbnail slider and thumbnail item listener interfaces with the shared
 * book delegate, so a single implementation answers all of those views. Lasting state is exposed
 * as plain LiveData, which hands its latest value to every new observer. One-time requests such as
 * navigation, sharing or dialogs are wrapped in Event or EventWrapper, which an observer marks
 * handled, as the search screen does with its handled flag, so a value delivered again is not
 * acted on twice.
 */
package jp.co.talvaza.activity.ui.pdf_reader

import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import app.pdf2.Event
import app.pdfreader.directions.BookDelegate
import app.pdfreader.directions.EventWrapper
import java.io.File
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.pdf_reader.PDFReaderView
import jp.co.talvaza.activity.ui.pdf_reader.model.LastPage
import pageslider.PageSlider
import thumbnail.PDFThumbnailItem

/**
 * PDFリーダーのViewModel。
 * What the reader screen, its views and bindings and the reading-settings sheet use. Pages are
 * 0-based.
 */
interface PDFReaderViewModel :
    BookDelegate,
    PDFReaderToolbarView.ToolbarListener,
    PDFReaderView.PageListener,
    PDFPageSliderView.PageSliderDataSource,
    PageSlider.Listener,
    PDFThumbnailSliderView.SliderViewModel,
    PDFThumbnailItem.Listener {

    /** Title shown in the toolbar ("loading" until the first page is shown). */
    val pageSliderState: LiveData<String>

    /** True while the document is loading: the loading view is shown instead of the pages. */
    val monochromeMode: LiveData<Boolean>

    /** Brightness of the pages, 0 to 1. */
    val toolbarVisible: LiveData<Float>

    /** Path of the downloaded PDF. */
    val zoomState: LiveData<String?>

    /** The book's reading setting: direction, black mode, blank cut. */
    val thumbnailState: LiveData<BookSetting>

    /** True while the controls are hidden. */
    val searchState: LiveData<Boolean>

    /** True when the page shown is bookmarked. */
    val orientation: LiveData<Boolean>

    val controlsVisible: LiveData<Boolean>
    val titleData: LiveData<String>
    /**
     * This page is wrapped in Event so it is delivered once, while currentPageNumber below is a
     * plain Int that each new observer receives again.
     */
    val pageNumberEvent: LiveData<Event<Int>>
    val currentPageNumber: LiveData<Int>
    /**
     * A plain LiveData, not an Event, so an observer that arrives late still receives the latest
     * controller; setPageLayout takes the same type.
     */
    val navControllerEvent: LiveData<NavController>

    /** Go back. */
    val backEvent: LiveData<Event<Unit>>

    /** Open the reading settings. */
    val fetchBookEvent: LiveData<Event<Unit>>

    /** The book the search button was pressed for. */
    val searchResult: LiveData<Event<BookWithDownload>>

    /** Whether the page is bookmarked after the bookmark button was pressed. */
    val bookmarkResult: LiveData<Event<Boolean>>

    /** File name and file of the PDF to share. */
    val downloadPathEvent: LiveData<Event<Pair<String, File>>>

    /** Show this page. */
    val pageSelectedEvent: LiveData<Event<Int>>

    /** The server's last page read differs from the local one. */
    val lastPageEvent: LiveData<EventWrapper<LastPage>>

    /** The document could not be opened. */
    val searchEvent: LiveData<Event<Unit>>

    /** Open the page list. */
    val pageCount: LiveData<Event<Unit>>

    /** Open the blank cut. */
    val readerEvent: LiveData<Event<Unit>>

    /** Open the memo. */
    val loading: LiveData<Event<Unit>>

    /** Controls hidden (after a tap). */
    val menuEvent: LiveData<Event<Unit>>

    fun notifyLoading()
    fun notifyReader()
    fun notifyPageCount()
    fun hideToolbar()
    fun setPageLayout(navController: NavController)

    /** Saves page as the book's reading progress, locally and on the server. */
    fun markBookAsReading(page: Int)

    /** Moves to page. */
    fun setZoomLevel(page: Int)

    /** Opens at page, or at the last page read when null. */
    fun loadPage(page: Int?)

    /** Marks the document as loading (true) or shown (false). */
    fun setLoading(enabled: Boolean)

    /** Sets the brightness, 0 to 1. */
    fun setBrightness2(value: Float)
}
