/*
 * Combining step for the book-shelf mediator. Whenever any source changes, it reads the current
 * shelf, background setting, book list and display, sort and filter states, and emits a new
 * BookShelf only when all six are present. The new shelf carries a flag saying whether display,
 * sort or filter differ from the shelf it replaces, and such a change also sets the owning view
 * model's loading flag to false.
 */
package app.mybooks;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import java.util.List;

import app.settings.proto.MyBooksMenuTypes;

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import jp.co.talvaza.activity.ui.my_books.model.BookShelf;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookShelfCombiner extends Lambda implements Function1 {
    public final MediatorLiveData shelfLive;
    public final LiveData settingLive;
    public final LiveData bookListLive;
    public final LiveData displayLive;
    public final LiveData sortLive;
    public final LiveData filterLive;
    public final MyBooksViewModel owner;

    public BookShelfCombiner(MediatorLiveData shelfLive, MediatorLiveData settingLive, LiveData bookListLive, LiveData displayLive, LiveData sortLive, LiveData filterLive, MyBooksViewModel owner) {
        super(1);
        this.shelfLive = shelfLive;
        this.settingLive = settingLive;
        this.bookListLive = bookListLive;
        this.displayLive = displayLive;
        this.sortLive = sortLive;
        this.filterLive = filterLive;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        MediatorLiveData shelfLive = BookShelfCombiner.this.shelfLive;
        Object shelfValue = shelfLive.getValue();
        Object settingValue = settingLive.getValue();
        Object bookListValue = bookListLive.getValue();
        Object displayValue = displayLive.getValue();
        Object sortValue = sortLive.getValue();
        Object filterValue = filterLive.getValue();
        // A missing value skips the update. The shelf starts with an initial value, but the
        // background setting stays null until one is posted, so nothing is emitted before then.
        if (shelfValue != null && settingValue != null && bookListValue != null && displayValue != null && sortValue != null && filterValue != null) {
            MyBooksMenuTypes.FilterState filterState = (MyBooksMenuTypes.FilterState) filterValue;
            MyBooksMenuTypes.SortState sortState = (MyBooksMenuTypes.SortState) sortValue;
            MyBooksMenuTypes.DisplayState displayState = (MyBooksMenuTypes.DisplayState) displayValue;
            List books = (List) bookListValue;
            MyBooksBackgroundSetting backgroundSetting = (MyBooksBackgroundSetting) settingValue;
            BookShelf shelf = (BookShelf) shelfValue;
            // Enum states compare by identity. For example, if the previous shelf has filter ALL
            // and the filter source now holds another state, shouldRebuild is true; the next call
            // with the same states gives false.
            boolean shouldRebuild = shelf.getDisplay() != displayState || shelf.getSort() != sortState || shelf.getFilter() != filterState;
            if (shouldRebuild) {
                owner.loadingSource.setValue(Boolean.FALSE);
            }
            // The shelf is replaced on every complete update, so a change to the book list or
            // background also emits, with the flag false when only those changed.
            shelfLive.setValue(new BookShelf(backgroundSetting, books, displayState, sortState, filterState, shouldRebuild));
        }
        return Unit.INSTANCE;
    }
}
