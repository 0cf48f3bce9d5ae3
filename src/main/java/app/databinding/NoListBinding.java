/*
 * Abstract binding for the book shelves layout. It holds the title, the sub-title, two recycler
 * views and the empty-state views (info text, button, image, container and title), along with the
 * viewModel variable. Subclasses implement setViewModel and the binding work, and inflate builds
 * an instance from the fragment_book_shelves layout with the default component.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.shelf.BookShelfListListener;

public abstract class NoListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    /**
     * NoListBindingImpl assigns this in setViewModel and reads it both when binding and when the
     * empty-state button is clicked.
     */
    public BookShelfListListener viewModel;
    public final ConstraintLayout rootLayout;
    public final TextView noListInfo;
    public final TextView noListButton;
    public final ImageView noListImage;
    public final LinearLayout noListContainer;
    public final TextView noListTitleView;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerView2;
    public final TextView subTitleView;
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public NoListBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView noListInfo, TextView noListButton, ImageView noListImage, LinearLayout noListContainer, TextView noListTitleView, RecyclerView recyclerView, RecyclerView recyclerView2, TextView subTitleView, TextView titleView) {
        // Reserves one local field, which NoListBindingImpl uses for the VIP LiveData it observes.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.noListInfo = noListInfo;
        this.noListButton = noListButton;
        this.noListImage = noListImage;
        this.noListContainer = noListContainer;
        this.noListTitleView = noListTitleView;
        this.recyclerView = recyclerView;
        this.recyclerView2 = recyclerView2;
        this.subTitleView = subTitleView;
        this.titleView = titleView;
    }

    public abstract void setViewModel(BookShelfListListener ViewModel);

    public static NoListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_book_shelves, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
