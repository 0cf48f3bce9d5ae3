package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ui.toolbar.EditorViewModel;
import jp.co.talvaza.activity.R;

/**
 * Toolbar binding with no bound expressions; the title is only looked up.
 */
public final class ToolbarBindingImpl2 extends ToolbarBinding2 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The title is in slot 1, after the toolbar root.
        sViewsWithIds.put(R.id.toolbarTitle, 1);
    }

    public long mDirtyFlags;

    public ToolbarBindingImpl2(Object bindingComponentObject, View view,
            Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponentObject, view, toolbar, toolbarTitle);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object,
            int index) {
        switch (localFieldId) {
            default :
            return false;
        }
    }

    @Override
    public final void setModel(EditorViewModel model) {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Marks the first pass as pending; q() sets nothing on the views, so this only clears
            // the flag.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
