/*
 * Shows or hides the no-permission panel from the search result state. setViewModel stores the
 * source, sets bit 0x1 and requests a rebind. executeBindings then takes the flags under the lock
 * and, when either the model bit or the full-rebind bit is set, sets the root's visibility. The
 * panel stays hidden unless the source is a SearchResultViewModel whose getCanSelectTab returns
 * false.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import app.ui.searchresult.SearchResultViewModel;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.search_result.SearchResultStateSource;

/**
 * Binding of the word tab's "body search not allowed" panel (search_no_permission): shown only to
 * a reader who may not search the text of books.
 */
public final class SearchNoPermissionBinding extends ViewDataBinding {
    public final View root;
    public final TextView message;
    /**
     * Any SearchResultStateSource is accepted, but only a SearchResultViewModel is asked about
     * permission.
     */
    public SearchResultStateSource viewModel;
    // 0x1 view model, 0x2 full rebind
    private long dirtyFlags = -1L;

    public SearchNoPermissionBinding(DataBindingComponent component, View view) {
        // One slot and no id map, so only the root is mapped; the message view is found by id in
        // the constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null));
    }

    private SearchNoPermissionBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0);
        this.root = (View) bindings[0];
        this.message = view.findViewById(R.id.no_permission_message);
        root.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void setViewModel(SearchResultStateSource viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x3 covers both the model bit and the full-rebind bit that invalidateAll sets.
        if ((flags & 0x3L) != 0L) {
            SearchResultStateSource model = viewModel;
            // A null source or any other kind of source counts as allowed. Example: a
            // SearchResultViewModel whose getCanSelectTab() is false gives allowed false, so the
            // panel becomes VISIBLE; if it returns true, the panel is GONE.
            boolean allowed = !(model instanceof SearchResultViewModel) || ((SearchResultViewModel) model).getCanSelectTab();
            root.setVisibility(allowed ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which the 0x3 test covers, so the current model is
            // still applied on the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SearchResultStateSource) variable);
            return true;
        }
        return false;
    }
}
