/*
 * Binds a search history row. Setting the model marks bit 1, setting the listener marks bit 2, and
 * invalidateAll marks bit 4. executeBindings shows the model's word when bit 1 or 4 is set, and
 * attaches the container's click listener only on a full pass. A tap goes to onItemClick, which
 * passes the current model's word to the current listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapters;
import app.search.SearchHistoryItem;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.search.model.SearchHistoryUiModel;
import listeners.PositionClickListener;

public final class SearchHistoryItemBindingImpl extends SearchHistoryItemBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Maps the search icon to slot 2; slot 0 is the container and slot 1 is the word view.
     */
    public static final    SparseIntArray                     viewIds       = new SparseIntArray();
    public                 long                               dirtyFlags    = -1L;
    public final           PositionClickListener              searchClickListener;

    @Override
    public void onItemClick(int position) {
        // Both fields are read at tap time, so a tap with no model or no listener is ignored.
        if (searchHistory != null && searchHistoryListener != null) {
            searchHistoryListener.onWordSelected(searchHistory.getWord());
        }
    }

    @Override
    public final boolean onFieldChange(int variableId, Object value, int queryId) {
        return false;
    }


    static {
        viewIds.put(R.id.image_search, 2);
    }

    public SearchHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private SearchHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1],
                (RelativeLayout) bindings[0]);
        ImageView searchIconView = (ImageView) bindings[2];
        this.wordView.setTag(null);
        this.searchContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.searchClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchHistoryUiModel searchHistory = this.searchHistory;

        // Computes the word only when bit 1 or 4 is set, and a null model gives null. For example,
        // after setSearchHistory alone the flags are 1: 1 & 5 is 1, so the text is updated, while
        // 1 & 4 is 0, so the listener is not re-attached.
        String searchHistoryGetWord = (dirtyFlags & 5) > 0 ? searchHistory != null ? searchHistory.getWord() : null : null;
        if ((dirtyFlags & 5) != 0) {
            TextBindingAdapters.setText(wordView, searchHistoryGetWord);
        }
        if ((dirtyFlags & 4) != 0) {
            this.searchContainer.setOnClickListener(searchClickListener);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone makes the first pass set the text and attach the click listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setSearchHistoryListener(SearchHistoryItem.HistoryItemListener searchHistoryListener) {
        this.searchHistoryListener = searchHistoryListener;
        synchronized(this) {
            // Bit 2 triggers no view update; onItemClick picks up the new listener on the next
            // tap.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
    @Override
    public final void setSearchHistory(SearchHistoryUiModel searchHistory) {
        this.searchHistory = searchHistory;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The model is bound under the model variable and the listener under listener; other ids
        // return false.
        if (BR.model == variableId) {
            setSearchHistory((SearchHistoryUiModel) variable);
        } else if (BR.listener == variableId) {
            setSearchHistoryListener((SearchHistoryItem.HistoryItemListener) variable);
        } else {
            return false;
        }
        return true;
    }
}
