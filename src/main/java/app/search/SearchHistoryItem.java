package app.search;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.SearchHistoryItemBinding;

import holder.ViewBinder;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.search.model.SearchHistoryUiModel;

import runtime.Intrinsics;

import viewbinding.ViewBinding;

/**
 * List row for one search history entry; its item id comes from the model id.
 */
public final class SearchHistoryItem extends ViewBinder {
    public final HistoryItemListener listener;
    public final SearchHistoryUiModel model;

    public SearchHistoryItem(SearchHistoryViewModel listener, SearchHistoryUiModel model) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(model, "model");
        super(model.getId());
        this.listener = listener;
        this.model = model;
        model.getWord();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_history;
    }

    /**
     * Equality covers both listener and model, so the same model with another listener counts as a
     * different row.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchHistoryItem)) {
            return false;
        }
        final SearchHistoryItem searchHistoryItem = (SearchHistoryItem) o;
        return Intrinsics.areEqual((Object) this.listener, (Object) searchHistoryItem.listener) && Intrinsics.areEqual((Object) this.model, (Object) searchHistoryItem.model);
    }

    @Override
    public void bind(final ViewBinding binding, final int position) {
        final SearchHistoryItemBinding searchHistoryItemBinding = (SearchHistoryItemBinding) binding;
        Intrinsics.checkNotNullParameter(searchHistoryItemBinding, "viewBinding");
        searchHistoryItemBinding.setSearchHistory(this.model);
        // Pending bindings run before the listener is set.
        searchHistoryItemBinding.s();
        searchHistoryItemBinding.setSearchHistoryListener(this.listener);
    }

    @Override
    public ViewBinding createHolder(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final SearchHistoryItemBinding searchHistoryItemBinding = (SearchHistoryItemBinding) ViewDataBinding.j(R.layout.item_search_history, view, null);
        Intrinsics.checkNotNullExpressionValue(searchHistoryItemBinding, "bind(view)");
        return searchHistoryItemBinding;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing the same two fields.
        return this.model.hashCode() + this.listener.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "SearchHistoryItem(listener=" + this.listener + ", model=" + this.model + ")";
    }

    public interface HistoryItemListener {
        void onWordSelected(final String word);
    }
}
