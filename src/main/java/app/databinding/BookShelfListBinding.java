/*
 * Declares the shelf grid view field, the click listener and ui model variables, and the abstract
 * setters of the item_book_shelf_list binding. A subclass implements the setters; inflate builds
 * the concrete binding through the data binding library, and callers then hand it a listener and a
 * ui model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import brirolia.BookShelfListGridItem;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.book_shelves.BookShelfListGridView;
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListUiModel;

/**
 * Base of one shelf cell of the book shelves list: the shelf grid view; a tap on the cell selects
 * the shelf of the ui model.
 */
public abstract class BookShelfListBinding extends ViewDataBinding {
    public final BookShelfListGridView bookShelfListGridView;

    public BookShelfListGridItem.BookShelfClickListener listener;
    public BookShelfListUiModel uiModel;

    public BookShelfListBinding(Object bindingComponent, View root, BookShelfListGridView bookShelfListGridView) {
        // Passes zero observed local fields to the base, so this binding registers no observable
        // of its own.
        super(bindingComponent, root, 0);
        this.bookShelfListGridView = bookShelfListGridView;
    }

    public abstract void setListener(BookShelfListGridItem.BookShelfClickListener listener);

    public abstract void setUiModel(BookShelfListUiModel uiModel);

    public static BookShelfListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_book_shelf_list under root, attaching it only when attachToRoot is true,
        // and binds it with the default DataBindingComponent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_book_shelf_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
