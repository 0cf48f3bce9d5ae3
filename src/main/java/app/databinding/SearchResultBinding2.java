/*
 * Abstract binding for the fragment_search layout: title, search input, result list, clear button,
 * root and empty text, plus a search view model. Its static inflate and bind both use the default
 * DataBindingComponent, so callers get whatever concrete subclass the data-binding mapper creates
 * for that layout.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchHistoryViewModel;
import app.search.SearchViewModelContract;

public abstract class SearchResultBinding2 extends ViewDataBinding {
    public final static int viewsCount = 0;

    public final TextView titleView;
    public final EditText searchInput;
    public final RecyclerView resultList;
    public final ImageView clearButton;
    public final ConstraintLayout rootLayout;
    public final TextView emptyText;

    public SearchHistoryViewModel viewModel;


    public SearchResultBinding2(Object bindingComponent, View root, TextView titleView, EditText searchInput, RecyclerView resultList, ImageView clearButton, ConstraintLayout rootLayout, TextView emptyText) {
        // Allows two observed fields, which a subclass may register.
        super(bindingComponent, root, 2);
        this.titleView = titleView;
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.clearButton = clearButton;
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
    }

    /**
     * Takes the wider SearchViewModelContract type, while the field holds a
     * SearchHistoryViewModel.
     */
    public abstract void setViewModel(SearchViewModelContract viewModel);

    public static SearchResultBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.fragment_search and returns its binding; the generic return type is
        // inferred as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultBinding2 bind(View view) {
        // The cast assumes the view was inflated from fragment_search.
        return (SearchResultBinding2) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search);
    }
}
