/*
 * Singleton mapping function that takes a book shelf and returns a new list of its books whose
 * download is completed, pending or in progress, keeping the shelf's order.
 */
package app.mybooks;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedBooksFilter extends Lambda implements Function1 {
    public static final DownloadedBooksFilter INSTANCE = new DownloadedBooksFilter(1);

    public DownloadedBooksFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        BookShelfWithBooks bookShelfWithBooks = (BookShelfWithBooks) obj;
        // A null shelf throws NullPointerException here.
        Intrinsics.checkNotNullParameter(bookShelfWithBooks, "it");
        Iterable books = bookShelfWithBooks.getBooks();
        ArrayList arrayList = new ArrayList();
        for (Object next : books) {
            BookWithDownload bookWithDownload = (BookWithDownload) next;
            // The non-short-circuit | calls every status getter for each book; a book in none of
            // the three states is dropped.
            boolean pendingOrDownloading = bookWithDownload.isDownloadPending() | bookWithDownload.isDownloading();
            if (bookWithDownload.isDownloadCompleted() | pendingOrDownloading) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }
}
