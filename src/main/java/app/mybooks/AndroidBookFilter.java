/*
 * Kotlin one-argument function that takes a BookShelfWithBooks and returns a new ArrayList of its
 * books. It keeps them in shelf order and keeps only those whose book passes both isAllowExtension
 * and isAndroidFile.
 */
package app.mybooks;

import java.util.ArrayList;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelfWithBooks;

public final class AndroidBookFilter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Shared instance; ShelfFlowProvider maps each shelf through it.
     */
    public static final AndroidBookFilter INSTANCE = new AndroidBookFilter(1);

    @Override
    public final Object invoke(Object obj) {
        BookShelfWithBooks bookShelfWithBooks = (BookShelfWithBooks) obj;
        Iterable books = bookShelfWithBooks.getBooks();
        ArrayList arrayList = new ArrayList();
        for (Object obj2 : books) {
            if (((BookWithDownload) obj2).getBook().isAllowExtension() && ((BookWithDownload) obj2).getBook().isAndroidFile()) {
                arrayList.add(obj2);
            }
        }
        return arrayList;
    }

    public AndroidBookFilter(int arity) {
        super(arity);
    }
}
