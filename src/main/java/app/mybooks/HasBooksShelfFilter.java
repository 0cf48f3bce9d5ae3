/*
 * Singleton mapping function that gives Boolean.TRUE when a BookShelf has at least one book UI
 * model, the exact negation of EmptyBookShelfFilter.
 */
package app.mybooks;

import kotlin.jvm.functions.Function1;
import jp.co.talvaza.activity.ui.my_books.model.BookShelf;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class HasBooksShelfFilter extends Lambda implements Function1 {
    public static final HasBooksShelfFilter INSTANCE = new HasBooksShelfFilter(1);

    @Override
    public final Object invoke(Object obj) {
        BookShelf bookShelf = (BookShelf) obj;
        // Null input throws NullPointerException before the list is read.
        Intrinsics.checkNotNullParameter(bookShelf, "it");
        return Boolean.valueOf(!bookShelf.getBookUiModels().isEmpty());
    }

    public HasBooksShelfFilter(int arity) {
        super(arity);
    }
}
