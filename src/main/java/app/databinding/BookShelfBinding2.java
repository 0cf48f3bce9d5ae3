/*
 * Keeps the views of the downloaded tab and its BookShelfViewModel, with the header and the empty
 * view as included bindings. inflate creates the binding for fragment_my_books_downloaded. The
 * caller then passes the view model to the subclass's setViewModel, which stores it in mViewModel
 * for getViewModel to return. getDownloadShelf returns the same list as the BookShelfView field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mybooks.BookShelfViewModel;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.BookShelfRecyclerView;

/**
 * Base of the "downloaded" tab of My books: the shelf list under a swipe-to-refresh, with the
 * nothing-downloaded panel and the loading panel shown by the view model's flags.
 */
public abstract class BookShelfBinding2 extends ViewDataBinding {
    public final BookShelfRecyclerView BookShelfView;
    public final ConstraintLayout layout;
    /**
     * The header field holds a BaseItemBinding and mEmptyView holds a BaseBinding; each included
     * layout's views are reached through its binding.
     */
    public final BaseItemBinding BookShelfHeader;
    public final BaseBinding mEmptyView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Public and written by the subclass's setter; it is null before setViewModel runs.
     */
    public BookShelfViewModel mViewModel;

    public BookShelfBinding2(Object bindingComponent, View root, BookShelfRecyclerView bookShelfView, ConstraintLayout layout,
            BaseItemBinding bookShelfHeader, BaseBinding emptyView, SwipeRefreshLayout swipeRefresh) {
        // Five observed local fields: the two included bindings and three LiveData of the view model.
        super(bindingComponent, root, 5);
        this.BookShelfView = bookShelfView;
        this.layout = layout;
        this.BookShelfHeader = bookShelfHeader;
        this.mEmptyView = emptyView;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(BookShelfViewModel viewModel);

    /** The downloaded page's list (the page reads it under this name). */
    public BookShelfRecyclerView getDownloadShelf() {
        return BookShelfView;
    }

    public BookShelfViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The layout id picks the binding, and the default component is the one set app-wide through
     * DataBindingUtil, if any.
     */
    public static BookShelfBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_books_downloaded, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
