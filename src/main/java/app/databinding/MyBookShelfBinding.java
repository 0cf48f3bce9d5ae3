/*
 * Abstract binding for a book row with a ConstraintLayout root and a MyBookShelfView. Its static
 * bind builds the concrete BookShelfBindingImpl directly from an inflated view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.MyBookShelfView;

public abstract class MyBookShelfBinding extends ViewDataBinding {
    public final static int viewsCount = 0;

    public final ConstraintLayout rootLayout;
    public final MyBookShelfView bookShelfView;
    /** The row's root, as MyBooksRowItem reads it for the screen size. */
    public final ConstraintLayout rowContainer;


    public MyBookShelfBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, MyBookShelfView bookShelfView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.bookShelfView = bookShelfView;
        // This is the same object as rootLayout, stored under a second name.
        this.rowContainer = rootLayout;
    }

    /** Binds an inflated item_my_book_row: its root and the shelf view. */
    public static MyBookShelfBinding bind(View view) {
        // The root view must be a ConstraintLayout or the cast throws, and no binding component is
        // passed.
        MyBookShelfBinding binding = new BookShelfBindingImpl(null, view, (ConstraintLayout) view, view.findViewById(R.id.shelf));
        // Invalidated right away, so the new binding has a rebind pending.
        binding.invalidateAll();
        return binding;
    }


}
