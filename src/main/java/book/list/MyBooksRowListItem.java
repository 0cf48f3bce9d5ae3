/*
 * Binds one book as a row of the My books list view. The item holds the book's UI model, the
 * current sort state and a listener. bind copies the model into the generated binding, builds a
 * cover model from it and wires the same listener for both download state and row events. equals
 * and hashCode cover all three fields, so a new sort or listener makes the item differ even when
 * the book is unchanged.
 */
package book.list;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.databinding.MyBooksItemBinding;

import holder.ViewBinder;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.my_books.DownloadStateView;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel;

import kotlin.jvm.internal.Intrinsics;

import app.settings.proto.MyBooksMenuTypes.SortState;

public final class MyBooksRowListItem extends ViewBinder {
    /**
     * Adds selection to the download-state callbacks: a chosen book is reported through
     * onBookSelected, and isBookSelectable is asked per book.
     */
    public interface RowListener extends DownloadStateView.DownloadStateListener {
        void onBookSelected(BookWithDownload book);

        boolean isBookSelectable(BookWithDownload book);
    }

    /** The listener BookShelfRecyclerView hands to the list rows (the My books taps view model). */
    public interface Listener extends RowListener {
    }

    /** The row's book, as BookShelfRecyclerView reads and replaces it. */
    public BookUiModel getModel() {
        return bookUiModel;
    }

    public void setModel(BookUiModel model) {
        this.bookUiModel = model;
    }

    /**
     * Mutable so setModel can replace it; the item id given to the superclass is fixed at
     * construction and does not follow the new model.
     */
    public BookUiModel bookUiModel;
    public final SortState sort;
    public final RowListener listener;

    public MyBooksRowListItem(BookUiModel bookUiModel, SortState sort, RowListener listener) {
        // The item id is the book id narrowed through intValue, or 0 when the book has no id.
        super(bookUiModel.getBook().getBook().getBookId() != null ? bookUiModel.getBook().getBook().getBookId().intValue() : 0L);
        Intrinsics.checkNotNullParameter(bookUiModel, "bookUiModel");
        Intrinsics.checkNotNullParameter(sort, "sort");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.bookUiModel = bookUiModel;
        this.sort = sort;
        this.listener = listener;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_my_book_row_list;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof MyBooksRowListItem)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.bookUiModel, ((MyBooksRowListItem)o).bookUiModel)) {
            return false;
        }
        if(this.sort != ((MyBooksRowListItem)o).sort) {
            return false;
        }
        return Intrinsics.areEqual(this.listener, ((MyBooksRowListItem)o).listener);
    }

    @Override
    public final void bind(ViewBinding viewBinding, int position) {
        Intrinsics.checkNotNullParameter(((MyBooksItemBinding)viewBinding), "viewBinding");
        MyBooksItemBinding myBooksItemBinding = (MyBooksItemBinding)viewBinding;
        myBooksItemBinding.setBookUi(this.bookUiModel);
        // The cover model is rebuilt on every bind from the current book and its blank flag, with
        // the last flag fixed to false.
        myBooksItemBinding.setBookCover(new BookCoverUiModel(this.bookUiModel.getBook(), this.bookUiModel.isBlankBook(), false));
        myBooksItemBinding.setDownloadState(this.listener);
        // The same listener goes to the binding twice: once as the download-state handler and
        // once, with the model, as the row listener.
        myBooksItemBinding.setRowListener(this.listener, this.bookUiModel);
    }

    @Override
    public final ViewBinding createHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewBinding binding = MyBooksItemBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(view)");
        return binding;
    }

    @Override
    public final int hashCode() {
        // Hash follows the same three fields as equals: listener + 31 × (sort + 31 × model), with
        // 0x1F being 31.
        return this.listener.hashCode() + (this.sort.hashCode() + this.bookUiModel.hashCode() * 0x1F) * 0x1F;
    }

    @Override
    public final String toString() {
        return "MyBooksRowListItem(bookUiModel=" + this.bookUiModel + ", sort=" + this.sort + ", listener=" + this.listener + ")";
    }
}
