/*
 * Serves both memo screens from one repository. The list gets a filtered LiveData of memo books,
 * and the memo screen gets the chosen book through a switchMap once setBookId is called. Clicks
 * and button presses come in as calls and go out as one-shot Event LiveData that the fragments
 * consume; saving and deleting run in viewModelScope.
 */
package jp.co.talvaza.activity.ui.pdf_memo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.book.repository.BookRepository
import app.book.repository.BookRepositoryImpl
import app.obbevan.ObbeVanViewModelContract
import app.pdf2.Event
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId
import jp.co.talvaza.activity.data.book.entity.BookMemo
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The memo screens (ObbeVan): the list of books that have a memo, and one book's memo, which is
 * edited, saved, and deleted after the person confirms.
 */
class ObbeVanViewModel(booksRepository: BookRepositoryImpl) : ViewModel(), ObbeVanViewModelContract {
    private val repository: BookRepository = booksRepository

    // The repository's "favorite" books are the books that have a memo, newest memo first.
    override val memoBooks: LiveData<List<BookWithDownload>> = repository.observeFavoriteBooks()
        .map { books -> books.filter { it.getMemo().content.isNotEmpty() } }
        .asLiveData()

    override val openMemoEvent = MutableLiveData<Event<BookWithDownload>>()

    private val bookId = MutableLiveData<String>()
    /**
     * Nothing is observed until an id is set, and each new id drops the previous book's flow.
     */
    private val bookDownload: LiveData<BookWithDownload> = bookId.switchMap { repository.observeBook(it).asLiveData() }

    /** The memo screen's save was asked for: the screen answers with the editor's text (saveMemo(text)). */
    val saveMemoEvent = MutableLiveData<Event<Unit>>()

    /** Asks the person to confirm deleting the memo. */
    val deleteDialogEvent = MutableLiveData<Event<Unit>>()

    /** The memo screen is to close. */
    val closeEvent = MutableLiveData<Event<Unit>>()

    override fun onBookClick(book: BookWithDownload) {
        openMemoEvent.value = Event(book)
    }

    fun setBookId(id: String) {
        // Skipping an equal id keeps switchMap from restarting the repository observation.
        if (bookId.value != id) bookId.value = id
    }

    fun getBookDownload(): LiveData<BookWithDownload> = bookDownload

    /** The save button: the memo screen hands over the editor's text. */
    fun saveMemo() {
        saveMemoEvent.value = Event(Unit)
    }

    /** Saves [text] (the memo editor's text) as the book's memo, stamped now. */
    fun saveMemo(text: String) {
        // Without a book id, the text is dropped.
        val id = bookId.value ?: return
        viewModelScope.launch {
            // tickSeconds cuts the time to whole seconds, so 10:15:30.742 is stored as 10:15:30.
            repository.saveBookMemo(BookMemo(id, text, LocalDateTime.now(Clock.tickSeconds(ZoneId.systemDefault()))))
        }
    }

    fun showMemoEditor() {
        // Raises deleteDialogEvent, which ObbeVanFragment answers with the delete confirmation
        // dialog.
        deleteDialogEvent.value = Event(Unit)
    }

    /** The delete was confirmed: the memo goes and the screen closes. */
    fun confirmDialogAction() {
        val id = bookId.value ?: return
        viewModelScope.launch {
            repository.deleteBookMemo(id)
            // Emitted only after deleteBookMemo returns, so the screen closes once the memo is
            // gone; if the view model is cleared first, the coroutine is cancelled and no close
            // follows.
            closeEvent.value = Event(Unit)
        }
    }

    fun closeMemo() {
        closeEvent.value = Event(Unit)
    }
}
