/*
 * Book listener that ignores every event: click and long-click return false, and a download
 * request does nothing once the book has been checked as non-null. The shelf rows pair it with
 * their blank padding books.
 */
package book.list;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpBookActions implements BookItem.BookItemListener {
    @Override
    public final boolean onBookClick(BookWithDownload book) {
        Intrinsics.checkNotNullParameter(book, "book");
        return false;
    }

    @Override
    public final boolean onBookLongClick(BookWithDownload book) {
        Intrinsics.checkNotNullParameter(book, "book");
        return false;
    }

    @Override
    public final void onDownloadRequested(BookWithDownload book) {
        Intrinsics.checkNotNullParameter(book, "book");
    }
}
