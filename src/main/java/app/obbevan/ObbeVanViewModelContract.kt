package app.obbevan

import androidx.lifecycle.LiveData
import app.pdf.memo.BookCoverActions
import app.pdf2.Event
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/** The memo list: the books that have a memo; a row tapped opens that book's memo. */
interface ObbeVanViewModelContract : BookCoverActions.BookCoverActionListener {
    /** The books whose memo is not empty, newest memo first. */
    val memoBooks: LiveData<List<BookWithDownload>>

    /** A book whose memo is to be opened. */
    val openMemoEvent: LiveData<Event<BookWithDownload>>

    /** A memo list row tapped (BookCoverActions' row listener). */
    override fun onBookClick(book: BookWithDownload)
}
