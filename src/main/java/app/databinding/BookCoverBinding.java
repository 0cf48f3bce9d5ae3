/*
 * Abstract holder for a cover layout: a FrameLayout root and an ImageView, plus a model and a
 * position that subclasses receive through the two abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;

public abstract class BookCoverBinding extends ViewDataBinding {
    public final static int viewsCount = 0;

    public final FrameLayout rootLayout;

    public final ImageView coverImage;

    public BookCoverUiModel bookCover;

    public int coverPosition;


    public BookCoverBinding(View _root, FrameLayout rootLayout, ImageView coverImage, Object _bindingComponent) {
        // The 0 is the observable-field count, so this binding registers no LiveData or observable
        // of its own.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
    }

    public abstract void setModel(BookCoverUiModel model);

    public abstract void setPosition(int position);

}
