/*
 * Abstract binding for a cell holding a thumbnail image in a frame plus an included label binding;
 * subclasses take the book, the label flag and the tap handler through the setters and draw from
 * them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import actions.BookActions;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;

/**
 * Base of a select-cover cell: the page thumbnail in a frame, with the included cover label; the
 * variables are the book, whether the label shows, and the handler of a tap.
 */
public abstract class AbstractBookDownloadBinding extends ViewDataBinding {
    public final SingleTextBinding headerBinding;
    public final ImageView coverView;
    public final FrameLayout container;

    public BookWithDownload book;
    public boolean showProgress;
    /**
     * Tap handler of the cell, of BookActions' handler type.
     */
    public BookActions.BookActionsHandler progressListener;

    /**
     * The three view references come from the inflated layout and are final, so they never change
     * after construction.
     */
    public AbstractBookDownloadBinding(Object bindingComponent, View root, SingleTextBinding headerBinding, ImageView coverView, FrameLayout container) {
        // One observed local field: the included label binding.
        super(bindingComponent, root, 1);
        this.headerBinding = headerBinding;
        this.coverView = coverView;
        this.container = container;
    }

    public abstract void setBook(BookWithDownload book);

    public abstract void setShowProgress(boolean showProgress);

    public abstract void setProgressListener(BookActions.BookActionsHandler progressListener);
}
