/*
 * Combining step that turns the current list of BookWithDownload values into BookUiModel objects
 * and publishes the new list on the mediator. It runs only when both the mediator and the book
 * source hold values, and it builds each element fresh from the books.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookUiModelMapper extends Lambda implements Function1 {
    public final MediatorLiveData resultSource;
    public final LiveData booksSource;

    public BookUiModelMapper(MediatorLiveData resultSource, LiveData booksSource) {
        super(1);
        this.resultSource = resultSource;
        this.booksSource = booksSource;
    }

    @Override
    public final Object invoke(Object value) {
        MediatorLiveData resultSource = BookUiModelMapper.this.resultSource;
        Object resultValue = resultSource.getValue();
        Object booksValue = booksSource.getValue();
        if (resultValue != null && booksValue != null) {
            Iterable books = (List) booksValue;
            List current = (List) resultValue;
            // collectionSizeOrDefault uses the source's size when it is a Collection and 10
            // otherwise, which sizes the list for one entry per book.
            ArrayList uiModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(books, 10));
            for (Iterator iterator = books.iterator(); iterator.hasNext(); ) {
                Object item = iterator.next();
                // Every model starts with 0.0f and false as its second and third arguments,
                // whatever the previous list held.
                uiModels.add(new BookUiModel((BookWithDownload) item, 0.0f, false));
            }
            resultSource.setValue(uiModels);
        }
        return Unit.INSTANCE;
    }
}
