package app.mybooks;

import functions.UnaryFunction;
import jp.co.talvaza.activity.ui.my_books.model.BookShelf;
import lambdas.LambdaBase;
import lambdas.NullChecks;

/**
 * Predicate that keeps only the shelves with at least one book UI model. It is the opposite of
 * EmptyBookShelfFilter.
 */
public final class HasBooksShelfFilter extends LambdaBase implements UnaryFunction {
    public static final HasBooksShelfFilter INSTANCE = new HasBooksShelfFilter(1);

    @Override
    public final Object invoke(Object obj) {
        BookShelf bookShelf = (BookShelf) obj;
        // A null shelf fails here before the emptiness test runs.
        NullChecks.checkNotNullParameter(bookShelf, "it");
        return Boolean.valueOf(!bookShelf.getBookUiModels().isEmpty());
    }

    public HasBooksShelfFilter(int arity) {
        super(arity);
    }
}
