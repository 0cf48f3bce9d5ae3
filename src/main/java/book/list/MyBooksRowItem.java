/*
 * Binds one shelf row of the My books grid: a list of book items shown in a BookShelfView, plus
 * the background setting that styles the shelf. The factory pads short rows at the front with
 * blank books so a row has numColumns entries. bind pushes the books into the shelf view, stores
 * the binding and sets the row's minimum height from the screen. refreshItem uses that stored
 * binding to redraw one book, so until bind has run it can only report the whole row as changed.
 */
package book.list;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import util.DeviceConfig;
import androidx.viewbinding.ViewBinding;

import app.databinding.MyBookShelfBinding;
import app.mybooks.BookShelfView;

import holder.ViewBinder;


import java.util.ArrayList;
import java.util.List;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting;
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel;
import jp.co.talvaza.activity.ui.my_books_background_setting.model.BookShelfSetting;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MyBooksRowItem extends ViewBinder {
    public static final int DEFAULT_INDEX = 0;

    public final MyBooksBackgroundSetting myBooksBackgroundSetting;
    public List<BookItem> bookItems;
    /**
     * Set by bind and kept for refreshItem; it stays null until the row has been bound once.
     */
    public MyBookShelfBinding binding;

    public MyBooksRowItem(List<BookItem> bookItems, MyBooksBackgroundSetting myBooksBackgroundSetting) {
        // The row takes the id of its first book, or 0 when it has none.
        super(!bookItems.isEmpty() && bookItems.get(0) != null ? bookItems.get(0).getId() : 0L);
        Intrinsics.checkNotNullParameter(bookItems, "bookItems");
        Intrinsics.checkNotNullParameter(myBooksBackgroundSetting, "myBooksBackgroundSetting");
        this.bookItems = bookItems;
        this.myBooksBackgroundSetting = myBooksBackgroundSetting;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_my_book_row;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof MyBooksRowItem)) {
            return false;
        }
        // Rows are equal when their book lists are equal element by element and they hold the same
        // background setting, compared by reference.
        if(!Intrinsics.areEqual(this.bookItems, ((MyBooksRowItem)o).bookItems)) {
            return false;
        }
        return this.myBooksBackgroundSetting == ((MyBooksRowItem)o).myBooksBackgroundSetting;
    }

    @Override
    public final void bind(ViewBinding viewBinding, int position) {
        Intrinsics.checkNotNullParameter(((MyBookShelfBinding)viewBinding), "viewBinding");
        this.binding = (MyBookShelfBinding)viewBinding;
        ConstraintLayout shelfLayout = null;
        List items = this.bookItems;
        BookShelfView bookShelfView = ((MyBookShelfBinding)viewBinding).bookShelfView;
        // The books reach the shelf view through setBookBriroLia before its setting is read.
        bookShelfView.setBookBriroLia(items);
        BookShelfSetting bookShelfSetting = bookShelfView.getBookShelfSetting();
        // A setting is created only when the shelf view has none, so a reused view keeps the
        // setting and position from its first bind.
        if(bookShelfSetting == null) {
            bookShelfView.setBookShelfSetting(new BookShelfSetting(this.myBooksBackgroundSetting, position));
        }
        MyBookShelfBinding currentBinding = this.binding;
        if(currentBinding != null) {
            // executePendingBindings applies queued data-binding updates at once instead of
            // waiting for the next frame.
            currentBinding.executePendingBindings();
        }
        // Example: a display 2400 pixels tall gives a minimum height of 480 on phones and 400 on
        // tablets, using integer division.
        DisplayMetrics displayMetrics = ((MyBookShelfBinding)viewBinding).rowContainer.getResources().getDisplayMetrics();
        // Rows take a fifth of the screen height, or a sixth on large screens.
        if(!DeviceConfig.isTablet) {
            MyBookShelfBinding smallScreenBinding = this.binding;
            ConstraintLayout constraintLayout = smallScreenBinding == null ? null : smallScreenBinding.bookShelfView;
            if(constraintLayout != null) {
                constraintLayout.setMinHeight(displayMetrics.heightPixels / 5);
            }
        }
        else {
            MyBookShelfBinding largeScreenBinding = this.binding;
            if(largeScreenBinding != null) {
                shelfLayout = largeScreenBinding.bookShelfView;
            }
            if(shelfLayout != null) {
                shelfLayout.setMinHeight(displayMetrics.heightPixels / 6);
            }
        }
    }

    @Override
    public final ViewBinding createHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The inflated row view is wrapped in its generated binding, which is the object bind
        // later receives.
        ViewBinding binding = MyBookShelfBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        return binding;
    }

    @Override
    public final int hashCode() {
        // Combines the setting and list hashes with multiplier 31 (0x1F), using the same two
        // fields as equals.
        return this.myBooksBackgroundSetting.hashCode() + this.bookItems.hashCode() * 0x1F;
    }

    public final void refreshItem(int position) {
        // Stays null when there is no binding or no shelf view to notify.
        Unit updated;
        MyBookShelfBinding currentBinding = this.binding;
        if(currentBinding == null) {
            updated = null;
        }
        else {
            BookShelfView bookShelfView = currentBinding.bookShelfView;
            if(bookShelfView == null) {
                updated = null;
            }
            else {
                // Only the book at position inside the shelf's own adapter is redrawn; the row
                // itself is not reported as changed.
                bookShelfView.getAdapter().notifyItemChanged(position);
                updated = Unit.INSTANCE;
            }
        }
        // Without a bound shelf the whole row is reported as changed.
        if(updated == null) {
            // The row reports itself as changed to the adapter that shows it.
            notifyChanged();
        }
    }

    @Override
    public final String toString() {
        return "MyBooksRowItem(bookItems=" + this.bookItems + ", myBooksBackgroundSetting=" + this.myBooksBackgroundSetting + ")";
    }

    /** The row's books, as BookShelfRecyclerView reads and replaces them. */
    public final List<BookItem> getItems() {
        return this.bookItems;
    }

    public final void setItems(List<BookItem> items) {
        // Replacing the list does not rebind, so the new books appear only after the next bind.
        this.bookItems = items;
    }

    /** Redraws the book cell at the given column (BookShelfRecyclerView's name for refreshItem). */
    public final void updateItemAt(int position) {
        refreshItem(position);
    }

    /** BookShelfRecyclerView's name for the row factory. */
    public static final class Factory {
        public static MyBooksRowItem create(List bookItems, MyBooksBackgroundSetting myBooksBackgroundSetting, int numColumns) {
            return MyBooksRowItemFactory.create(bookItems, myBooksBackgroundSetting, numColumns);
        }
    }

    public static final class MyBooksRowItemFactory {
        // Pads the row with blank books up to numColumns.
        public static MyBooksRowItem create(List bookItems, MyBooksBackgroundSetting myBooksBackgroundSetting, int numColumns) {
            Intrinsics.checkNotNullParameter(bookItems, "bookItems");
            Intrinsics.checkNotNullParameter(myBooksBackgroundSetting, "myBooksBackgroundSetting");
            // A row that already holds numColumns books is used as given, without copying.
            if(bookItems.size() == numColumns) {
                return new MyBooksRowItem(bookItems, myBooksBackgroundSetting);
            }
            ArrayList arrayList = new ArrayList();
            // Example: 2 books with numColumns 4 give padding 2 and the row [blank, blank, book1,
            // book2]; with more books than columns the padding is negative, the loop adds nothing,
            // and a copied list is still used.
            int padding = numColumns - bookItems.size();
            for(int index = 0; index < padding; ++index) {
                // Each blank is built from BookWithDownload.Companion.createEmpty() and paired
                // with NoOpBookActions, so any tap on it is ignored.
                arrayList.add(new BookItem(new BookUiModel(BookWithDownload.Companion.createEmpty(), 0.0f, true), new NoOpBookActions()));
            }
            return new MyBooksRowItem(CollectionsKt.plus(arrayList, bookItems), myBooksBackgroundSetting);
        }
    }

}
