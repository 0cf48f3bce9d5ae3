/*
 * Binds a toolbar layout that holds a title text and left and right icon views, and accepts a
 * toolbar model variable. The constructor maps the views, passing the left icon as the menu button
 * and the right icon as the search button. It then registers on the root and schedules a first
 * pass. executeBindings only clears the dirty bits, so binding changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import jp.co.talvaza.activity.R;
import app.ui.toolbar.BookShelfViewModel;

public final class ToolbarBindingImpl extends IconToolbarBinding {

    /**
     * Maps untagged ids to slots: the title to 1, the right icon to 2 and the left icon to 3; the
     * toolbar root is slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbarTitle, 1);
        viewIdMap.put(R.id.right_icon_view, 2);
        viewIdMap.put(R.id.left_icon_view, 3);
    }

    public ToolbarBindingImpl(Object bindingComponent, View root, ImageView menuButton, ImageView searchButton, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, menuButton, searchButton, toolbar, toolbarTitle);
    }

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[2], (Toolbar) bindings[0], (TextView) bindings[1]);
        this.toolbar.setTag(null);
        // setRootTag registers this binding on the root view so it can be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setToolbarModel(BookShelfViewModel ToolbarModel) {

    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    // dirty flag
    public long dirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model variable id is accepted; any other id returns false.
        if (BR.model == variableId) {
            setToolbarModel((BookShelfViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
