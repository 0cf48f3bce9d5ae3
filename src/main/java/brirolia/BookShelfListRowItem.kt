package brirolia

import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf

/**
 * One shelf row of the book shelves list (the layout of the builds that are not the PDF build).
 */
class BookShelfListRowItem {
    /** Takes a tap on a row's book or its "view all". */
    interface Listener {
        fun onBookClicked(book: BookShelf)
    }
}
