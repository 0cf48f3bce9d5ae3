/*
 * Combining step that decides whether the shelf counts as empty under the current filter and
 * stores the answer in a Boolean mediator. It runs only when the mediator, the shelf and the
 * filter all hold values.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.settings.proto.MyBooksMenuTypes;

import jp.co.talvaza.activity.ui.my_books.model.BookShelf;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyStateMapper extends Lambda implements Function1 {
    public final MediatorLiveData emptyResult;
    public final LiveData shelfSource;
    public final LiveData filterSource;

    public EmptyStateMapper(MediatorLiveData emptyResult, LiveData shelfSource, LiveData filterSource) {
        super(1);
        this.emptyResult = emptyResult;
        this.shelfSource = shelfSource;
        this.filterSource = filterSource;
    }

    @Override
    public final Object invoke(Object value) {
        MediatorLiveData emptyResult = EmptyStateMapper.this.emptyResult;
        Object resultValue = emptyResult.getValue();
        Object shelfValue = shelfSource.getValue();
        Object filterValue = filterSource.getValue();
        if (resultValue != null && shelfValue != null && filterValue != null) {
            BookShelf shelf = (BookShelf) shelfValue;
            MyBooksMenuTypes.FilterState filterState = (MyBooksMenuTypes.FilterState) filterValue;
            ((Boolean) resultValue).booleanValue();
            boolean isEmpty = false;
            // Only the filter constant with ordinal 2, the third declared, can make the result
            // true, and only when the shelf has no book UI models. Every other filter gives false,
            // even when the shelf is empty.
            switch (filterState.ordinal()) {
                case 2:
                    isEmpty = shelf.getBookUiModels().isEmpty();
                    break;
                default:
                    isEmpty = false;
            }
            // Writing false for the other filters also clears an earlier true when the user
            // switches away from that filter.
            emptyResult.setValue(isEmpty);
        }
        return Unit.INSTANCE;
    }
}
