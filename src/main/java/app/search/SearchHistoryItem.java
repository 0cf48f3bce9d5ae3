/*
 * Groupie list row for one search history entry. It binds the entry's model into
 * item_search_history and gives the row the listener that receives word picks. Rows compare and
 * hash by listener and model, and the model's id becomes the item id.
 */
package app.search;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding.SearchHistoryItemBinding;

import com.xwray.groupie.viewbinding.BindableItem;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.search.model.SearchHistoryUiModel;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class SearchHistoryItem extends BindableItem {
    public final HistoryItemListener listener;
    public final SearchHistoryUiModel model;

    public SearchHistoryItem(SearchHistoryViewModel listener, SearchHistoryUiModel model) {
        // Groupie uses this id to tell rows apart when the list changes.
        super(model.getId());
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(model, "model");
        this.listener = listener;
        this.model = model;
        model.getWord();
    }

    /**
     * bind casts to SearchHistoryItemBinding, so this layout must be the one that binding class
     * was generated from.
     */
    @Override
    public int getLayout() {
        return R.layout.item_search_history;
    }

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
        // Flushes the model binding at once; the listener set afterwards is applied on the
        // binding's next scheduled pass.
        searchHistoryItemBinding.executePendingBindings();
        searchHistoryItemBinding.setSearchHistoryListener(this.listener);
    }

    /**
     * Creates the binding that bind later receives.
     */
    @Override
    public ViewBinding initializeViewBinding(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final SearchHistoryItemBinding searchHistoryItemBinding = SearchHistoryItemBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(searchHistoryItemBinding, "bind(view)");
        return searchHistoryItemBinding;
    }

    /**
     * Matches equals: 31 times the listener hash, plus the model hash.
     */
    @Override
    public int hashCode() {
        return this.model.hashCode() + this.listener.hashCode() * 31;
    }

    @Override
    public String toString() {
        return "SearchHistoryItem(listener=" + this.listener + ", model=" + this.model + ")";
    }

    /**
     * Callback receiving the word of a picked history row; SearchViewModelContract extends it.
     */
    public interface HistoryItemListener {
        void onWordSelected(final String word);
    }
}
