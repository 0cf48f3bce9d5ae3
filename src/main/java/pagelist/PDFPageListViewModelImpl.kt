/*
 * Drives the page-list screen: flips two Boolean panel flags, posts one-shot Event values for
 * back, thumbnail taps and book selection, and saves cover choices and bookmark toggles for the
 * current book. The book LiveData comes through delegation to bookSource, which setBookId also
 * forwards to. Each cover choice ends in coverRepository.insertCover with a BookCover whose type
 * decides whether a page, an image path or neither is set.
 */
package pagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.pdf2.Event
import app.pdfreader.directions.BookDelegate
import app.pdfreader.directions.BookDelegateImpl
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.usecase.BookRepository
import usecase.ToggleBookBookmark
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

class PDFPageListViewModelImpl(
    private val bookSource: BookDelegateImpl,
    private val coverRepository: BookRepository,
    private val pageSelector: ToggleBookBookmark
) : ViewModel(), PDFPageListViewModel, BookDelegate by bookSource {

    private val dismissEvent = MutableLiveData<Event<Unit>>()
    private val panelVisible = MutableLiveData(false)
    private val secondPanelVisible = MutableLiveData(false)
    private val thumbnailSelectedEvent = MutableLiveData<Event<Int>>()

    /**
     * Each public property is the same object as the private field beside it, so writes to the
     * private one reach observers of the public name.
     */
    override val pageCountText = panelVisible
    override val titleText = secondPanelVisible
    override val pageList = thumbnailSelectedEvent
    override val currentPage = dismissEvent

    override fun onSelectAll() {
        // Null counts as false, so an unset flag becomes true and true becomes false.
        panelVisible.value = panelVisible.value != true
    }

    override fun onDeleteClick() {
        secondPanelVisible.value = secondPanelVisible.value != true
    }

    override fun onBackClick() {
        dismissEvent.value = Event(Unit)
    }

    override fun setBookId(bookId: String) {
        bookSource.setBookId(bookId)
    }

    override fun postThumbnailSelected(page: Int) {
        thumbnailSelectedEvent.value = Event(page)
    }

    override fun onLongClick(page: Int) {
        viewModelScope.launch {
            // The null check runs inside the coroutine, so a missing book fails that coroutine,
            // not the caller.
            val book = book.value ?: throw RuntimeException("book is null")
            pageSelector.execute(book, page)
        }
    }

    // Copies the picked image into the book's covers folder and stores the copy as the cover.
    override fun galleryCoverSelected(context: FragmentContextWrapper, uri: String) {
        viewModelScope.launch {
            // Unlike the other handlers, this suspends until book emits; a null first value
            // returns before any folder or file is made.
            val book = book.asFlow().first() ?: return@launch
            // The target is filesDir/<book.book.id>/covers; mkdirs also creates the book folder
            // when it is missing.
            val f = File(context.filesDir.toString() + File.separator + book.book.id + File.separator + "covers")
            if (!f.exists()) {
                f.mkdirs()
            }
            // A random UUID name keeps repeated picks from overwriting earlier copies; the
            // extension comes from the last segment of the uri string.
            val newPath =
                f.toString() + File.separator + UUID.randomUUID() + "." + File(uri).extension
            val dst = File(newPath)

            // The blocking copy runs on the IO dispatcher; a null stream from openInputStream
            // throws at the !!.
            withContext(Dispatchers.IO) {
                context.contentResolver.openInputStream(android.net.Uri.parse(uri))!!.use { source ->
                    FileOutputStream(dst).use { destination ->
                        source.copyTo(destination)
                    }
                }
            }

            // Inserted only after the copy finishes, so the stored path names a complete file.
            coverRepository.insertCover(BookCover(book.id, BookCover.Type.GALLERY, null, dst.absolutePath))
        }
    }

    override fun onSelectSavedImageCoverClicked(imagePath: String) {
        viewModelScope.launch {
            val book = book.value ?: throw RuntimeException("book is null")
            coverRepository.insertCover(BookCover(book.id, BookCover.Type.GALLERY, null, imagePath))
        }
    }

    override fun onSelectCoverThumbnailClicked(page: Int) {
        viewModelScope.launch {
            val book = book.value ?: throw RuntimeException("book is null")
            coverRepository.insertCover(BookCover(book.id, BookCover.Type.THUMBNAIL, page, null))
        }
    }

    override fun onSelectDefaultCoverClicked() {
        viewModelScope.launch {
            val book = book.value ?: throw RuntimeException("book is null")
            coverRepository.insertCover(BookCover(book.id, BookCover.Type.FRONT, null, null))
        }
    }

    override fun onSelectDarkBlueCoverClicked() {
        viewModelScope.launch {
            val book = book.value ?: throw RuntimeException("book is null")
            coverRepository.insertCover(BookCover(book.id, BookCover.Type.NAVY_BLUE, null, null))
        }
    }

    private val bookSelectedEvent = MutableLiveData<Event<Unit>>()

    override val thumbnails = bookSelectedEvent

    /**
     * bookId is not used; only a fresh Event is posted to thumbnails.
     */
    override fun onSelectBook(bookId: String) {
        bookSelectedEvent.value = Event(Unit)
    }
}
