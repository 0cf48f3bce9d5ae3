/*
 * Abstract binding for a search history row: a word text view inside a container layout.
 * Subclasses store a history model and a listener in the public fields through the two setters.
 * bind attaches an existing view to the binding for the history item layout.
 */
package app.databinding;

import android.view.View;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.search.SearchHistoryItem;
import jp.co.talvaza.activity.ui.search.model.SearchHistoryUiModel;

public abstract class SearchHistoryItemBinding extends ViewDataBinding {
    public final  TextView wordView;
    public final  RelativeLayout searchContainer;
    public SearchHistoryUiModel searchHistory;
    public SearchHistoryItem.HistoryItemListener searchHistoryListener;
    public abstract void setSearchHistory(SearchHistoryUiModel searchHistory);
    public abstract void setSearchHistoryListener(SearchHistoryItem.HistoryItemListener searchHistoryListener);


    public SearchHistoryItemBinding(Object bindingComponent, View root, TextView wordView, RelativeLayout searchContainer) {
        // Zero observed fields, so updates arrive only through the setters.
        super(bindingComponent, root, 0);
        this.wordView = wordView;
        this.searchContainer = searchContainer;
    }


    public static final int layoutVersion = 0;

    public static SearchHistoryItemBinding bind(View view) {
        return (SearchHistoryItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_history);
    }
}
