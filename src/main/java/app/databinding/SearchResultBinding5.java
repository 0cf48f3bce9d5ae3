/*
 * Abstract binding for a search result title layout. It holds the root layout, a result recycler
 * view and a nested binding for an included empty-result view, and it stores a state source for
 * search results. The inflate and bind helpers go through the default binding component for that
 * layout.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.search_result.SearchResultRecyclerView;
import jp.co.talvaza.activity.ui.search_result.SearchResultStateSource;

public abstract class SearchResultBinding5 extends ViewDataBinding {
    public final  ConstraintLayout rootLayout;
    public final  SearchResultRecyclerView resultRecyclerView;
    public final  EmptyResultBinding titleBinding;

    public SearchResultBinding5(Object bindingComponent, View root, ConstraintLayout rootLayout, SearchResultRecyclerView resultRecyclerView, EmptyResultBinding titleBinding) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.resultRecyclerView = resultRecyclerView;
        this.titleBinding = titleBinding;
    }


    /**
     * Implementations store the state source in the public field that getSearchResultListener
     * reads back.
     */
    public abstract void setSearchResultListener(SearchResultStateSource searchResultListener);

    public SearchResultStateSource searchResultListener;

    public SearchResultStateSource getSearchResultListener() {
        return searchResultListener;
    }


    public static final int layoutVersion = 0;

    public static SearchResultBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding, attaching it to the given parent only when
        // attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_result_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultBinding5 bind(View view) {
        return (SearchResultBinding5) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search_result_title);
    }
}
