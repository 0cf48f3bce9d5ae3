/*
 * Declares only the single shelf row view field of its layout's binding. It has no variables,
 * setters or inflate helper, so the row view is configured directly through that field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.book_shelves.BookShelfListRowView;

/**
 * Base of a book shelves list row that holds one shelf row view.
 */
public abstract class BookShelfListRowBinding extends ViewDataBinding {
    public final BookShelfListRowView bookShelfListRowView;

    public BookShelfListRowBinding(Object bindingComponent, View root, BookShelfListRowView bookShelfListRowView) {
        super(bindingComponent, root, 0);
        this.bookShelfListRowView = bookShelfListRowView;
    }
}
