/*
 * Maps the search toolbar layout's cancel and title texts into ToolbarBindingBase and binds
 * nothing. The dirty-flag methods keep the data binding contract: invalidateAll sets a bit and
 * asks for a rebind, and executeBindings only clears it. setViewModel ignores the model, while
 * setVariable still reports the viewModel variable as accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;

import app.ui.toolbar.SettingsViewModel;
import jp.co.talvaza.activity.R;

/**
 * Search toolbar binding with no bound expressions; the two texts are only looked up.
 */
public final class SearchToolbarBindingImpl extends ToolbarBindingBase {

    /**
     * Gives the two texts' ids their slots; the toolbar root is slot 0.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_toolbar_cancel, 1);
        sViewsWithIds.put(R.id.search_toolbar_title, 2);
    }

    /**
     * Starts at zero; the constructor's invalidateAll sets it before anything reads it.
     */
    public long mDirtyFlags;

    public SearchToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SearchToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (Toolbar) bindings[0]);
        this.toolbar.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int index) {
        return false;
    }

    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so a pass only clears the flags, and hasPendingBindings
            // is false afterwards.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for viewModel even though nothing is stored, so the caller is not told the
        // variable is unknown.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
