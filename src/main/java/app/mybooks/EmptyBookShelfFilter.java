/*
 * Singleton mapping function that turns a BookShelf into Boolean.TRUE when it has no book UI
 * models and FALSE otherwise.
 */
package app.mybooks;

import kotlin.jvm.functions.Function1;
import jp.co.talvaza.activity.ui.my_books.model.BookShelf;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyBookShelfFilter extends Lambda implements Function1 {
    public static final EmptyBookShelfFilter INSTANCE = new EmptyBookShelfFilter(1);

    @Override
    public final Object invoke(Object obj) {
        BookShelf bookShelf = (BookShelf) obj;
        // Null input throws NullPointerException before the list is read.
        Intrinsics.checkNotNullParameter(bookShelf, "it");
        return Boolean.valueOf(bookShelf.getBookUiModels().isEmpty());
    }

    public EmptyBookShelfFilter(int arity) {
        super(arity);
    }
}
