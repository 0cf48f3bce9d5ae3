/*
 * Declares the views of the view_book_shelf_list_row layout (the row container, the title, the
 * covers list and the count text) and holds its ui model and row listener. Subclasses implement
 * the two setters. The getters return the fields as last stored, which are null before any set.
 * inflate builds the binding through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.book_shelves.BookShelfListRowView;
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel;

/**
 * Base of a book shelves row: the shelf name and its book count over the row of covers; a tap on
 * the row opens the shelf.
 */
public abstract class BookShelfListBinding5 extends ViewDataBinding {
    public final ConstraintLayout bookShelfListRow;
    public final TextView groupTitle;
    public final RecyclerView recyclerView;
    public final TextView groupTitleNumber;

    public BookShelfListUiModel uiModel;
    public BookShelfListRowView.BookClickListener rowListener;

    public BookShelfListBinding5(Object bindingComponent, View root, ConstraintLayout bookShelfListRow, TextView groupTitle, RecyclerView recyclerView, TextView groupTitleNumber) {
        // Zero observed local fields: no observable is registered by this base.
        super(bindingComponent, root, 0);
        this.bookShelfListRow = bookShelfListRow;
        this.groupTitle = groupTitle;
        this.recyclerView = recyclerView;
        this.groupTitleNumber = groupTitleNumber;
    }

    public abstract void setUiModel(BookShelfListUiModel uiModel);

    public abstract void setRowListener(BookShelfListRowView.BookClickListener rowListener);

    /**
     * Returns the stored field directly; the getter neither builds nor copies the model.
     */
    public BookShelfListUiModel getUiModel() {
        return uiModel;
    }

    public BookShelfListRowView.BookClickListener getRowListener() {
        return rowListener;
    }

    public static BookShelfListBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates view_book_shelf_list_row under root, attaching it only when attachToRoot is
        // true, with the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_book_shelf_list_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
