/*
 * Binding for a search result title layout. The constructor picks the root layout, the result
 * recycler view and the included empty-result view out of the mapped slots, wraps the included
 * view in its own binding, and registers itself on the root. The only variable, the result state
 * source, is stored without marking anything dirty, since executeBindings updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.search_result.SearchResultRecyclerView;
import jp.co.talvaza.activity.ui.search_result.SearchResultStateSource;

public final class SearchResultBindingImpl extends SearchResultBinding5 {

    /**
     * Maps the empty-result view to slot 1 and the recycler view to slot 2; slot 0 is the root
     * layout.
     */
    public static final SparseIntArray                      viewIds       = new SparseIntArray();
    public long                                             dirtyFlags    ;

    @Override
    public final void setSearchResultListener(SearchResultStateSource searchResultListener) {
        // No dirty bit, notification or rebind is requested; callers read the value back through
        // getSearchResultListener.
        this.searchResultListener = searchResultListener;
    }

    @Override
    public final boolean onFieldChange(int value, Object state, int index) {
        return false;
    }


    static {
        viewIds.put(R.id.search_result_title_no_result, 1);
        viewIds.put(R.id.search_result_title_list, 2);
    }

    public SearchResultBindingImpl(Object bindingComponent, View root,
            ConstraintLayout rootLayout, SearchResultRecyclerView resultRecyclerView, EmptyResultBinding titleBinding) {
        super(bindingComponent, root, rootLayout, resultRecyclerView, titleBinding);
    }

    public SearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (SearchResultRecyclerView) bindings[2],
                bindings[1] != null ? EmptyResultBinding.bind((View) bindings[1]) : null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            // A single pending bit, which executeBindings only clears.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the listener variable is accepted; other ids return false.
        if (BR.listener == variableId) {
            setSearchResultListener((SearchResultStateSource) variable);
        } else {
            return false;
        }
        return true;
    }
}
