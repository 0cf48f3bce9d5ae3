/*
 * Abstract binding for a book cover row. It holds the title, author and cover views and declares
 * setters for three bindable variables: an action listener, an item carrying the book, and a cover
 * UI model. A subclass stores these in the public fields and turns them into view updates.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.pdf.memo.BookCoverActions;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;

public abstract class BookCoverBinding3 extends ViewDataBinding {
    public final  TextView titleView;
    public final  TextView authorView;
    public final  ImageView coverView;

    public abstract void setBookCoverActions(BookCoverActions.BookCoverActionListener bookCoverActions);
    public BookCoverActions.BookCoverActionListener bookCoverActions;
    public abstract void setBookCoverItem(BookCoverActions.BookCoverItem bookCoverItem);
    public BookCoverActions.BookCoverItem bookCoverItem;
    public abstract void setBookCover(BookCoverUiModel bookCover);
    public BookCoverUiModel bookCover;


    public BookCoverBinding3(Object bindingComponent, View root, TextView titleView, TextView authorView, ImageView coverView) {
        // The zero tells the base binding that this layout has no observable fields to watch, so
        // changes arrive only through the setters.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.authorView = authorView;
        this.coverView = coverView;
    }


    public static final int bookCoverActionsVersion = 0;

}
