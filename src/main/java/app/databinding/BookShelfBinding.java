/*
 * Keeps the views of the all-books tab, including three included bindings for the empty, loading
 * and filter-empty panels. It also holds the MyBooksListViewModel, which a subclass stores through
 * setViewModel. Code reaches the list and refresh views through the public fields. inflate creates
 * the binding for fragment_my_books_all through the default binding component; the caller then
 * sets the view model so the panels can follow its flags.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mybooks.MyBooksListViewModel;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.BookShelfRecyclerView;

/**
 * Base of the "all books" tab of My books: the shelf list under a swipe-to-refresh, with the loading,
 * empty and filter-empty panels shown by the view model's flags.
 */
public abstract class BookShelfBinding extends ViewDataBinding {
    /**
     * Included layouts come as their own bindings, so their views are reached through these fields
     * rather than directly from this class.
     */
    public final ViewBindingBase2 emptyStateLayout;
    public final BaseBinding loadingLayout;
    public final BookShelfRecyclerView bookList;
    public final ConstraintLayout myBooksContainer;
    public final FilterEmptyStateBinding filterEmptyStateLayout;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
     */
    public MyBooksListViewModel viewModel;

    public BookShelfBinding(Object bindingComponent, View root, ViewBindingBase2 emptyStateLayout, BaseBinding loadingLayout, BookShelfRecyclerView bookList,
            ConstraintLayout myBooksContainer, FilterEmptyStateBinding filterEmptyStateLayout, SwipeRefreshLayout swipeRefresh) {
        // Seven observed local fields: the three included bindings and four LiveData of the view model.
        super(bindingComponent, root, 7);
        this.emptyStateLayout = emptyStateLayout;
        this.loadingLayout = loadingLayout;
        this.bookList = bookList;
        this.myBooksContainer = myBooksContainer;
        this.filterEmptyStateLayout = filterEmptyStateLayout;
        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(MyBooksListViewModel viewModel);

    public MyBooksListViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Passing a non-null root with attachToRoot false gives the inflated views the root's layout
     * params without adding them.
     */
    public static BookShelfBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_books_all, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
