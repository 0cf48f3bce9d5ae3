/*
 * Change callback for a MediatorLiveData holding a Boolean. Whenever a source changes, it
 * recomputes whether the shelf counts as empty for the current filter state and writes that flag
 * back to the mediator.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;

import jp.co.talvaza.activity.ui.my_books.model.BookShelf;

import app.settings.proto.MyBooksMenuTypes;

public final class EmptyShelfCombiner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.lifecycle.MediatorLiveData result;
    public final LiveData filterMode;
    public final LiveData shelfData;

    public EmptyShelfCombiner(androidx.lifecycle.MediatorLiveData mediatorLiveData, LiveData liveData, LiveData liveData2) {
        super(1);
        this.result = mediatorLiveData;
        this.shelfData = liveData;
        this.filterMode = liveData2;
    }

    @Override
    public final Object invoke(Object obj) {
        Object resultValue = this.result.getValue();
        Object shelfValue = this.shelfData.getValue();
        Object filterValue = this.filterMode.getValue();
        // Recompute only once every source has a value.
        if (resultValue != null && shelfValue != null && filterValue != null) {
            MyBooksMenuTypes.FilterState filterState = (MyBooksMenuTypes.FilterState) filterValue;
            BookShelf bookShelf = (BookShelf) shelfValue;
            ((Boolean) resultValue).booleanValue();
            int ordinal = filterState.ordinal();
            // Filter ordinal 0 or 1 yields whether getBookUiModels is empty; any other ordinal
            // yields false, so with ordinal 2 an empty shelf still reports false.
            this.result.setValue(ordinal != 0 ? ordinal != 1 ? false : bookShelf.getBookUiModels().isEmpty()
                    : bookShelf.getBookUiModels().isEmpty());
        }
        return kotlin.Unit.INSTANCE;
    }
}
