package app.mybooks;

import functions.UnaryFunction;
import jp.co.talvaza.activity.ui.my_books.model.BookShelf;
import lambdas.LambdaBase;
import lambdas.NullChecks;

/**
 * Predicate that is true only for shelves with no book UI models.
 */
public final class EmptyBookShelfFilter extends LambdaBase implements UnaryFunction {
    public static final EmptyBookShelfFilter INSTANCE = new EmptyBookShelfFilter(1);

    @Override
    public final Object invoke(Object obj) {
        BookShelf bookShelf = (BookShelf) obj;
        // A null shelf fails here before the emptiness test runs.
        NullChecks.checkNotNullParameter(bookShelf, "it");
        return Boolean.valueOf(bookShelf.getBookUiModels().isEmpty());
    }

    public EmptyBookShelfFilter(int arity) {
        super(arity);
    }
}
