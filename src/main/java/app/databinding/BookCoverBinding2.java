/*
 * Declares the cover image and three variables, selected, listener and coverModel, which the
 * concrete binding sets through the abstract setters. setBookUiModel takes a BookUiModel that has
 * no field of its own here. The constructor registers zero observed fields, so changes reach the
 * views only through the setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import brirolia.BookShelfListRowBookItem;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel;

/**
 * Base of a book cover in a shelf row: the cover image, and an icon frame shown while the book is
 * selected, whose tap goes to the row listener.
 */
public abstract class BookCoverBinding2 extends ViewDataBinding {
    public final ImageView coverView;

    /**
     * A boxed Boolean, so it can also be null, which the concrete binding has to handle.
     */
    public Boolean selected;
    public BookShelfListRowBookItem.RowBookListener listener;
    public BookCoverUiModel coverModel;

    public BookCoverBinding2(Object bindingComponent, View root, ImageView coverView) {
        // With no observed fields, nothing here is watched for changes.
        super(bindingComponent, root, 0);
        this.coverView = coverView;
    }

    public abstract void setSelected(Boolean selected);

    public abstract void setListener(BookShelfListRowBookItem.RowBookListener listener);

    public abstract void setCoverModel(BookCoverUiModel coverModel);

    public abstract void setBookUiModel(BookUiModel bookUiModel);
}
