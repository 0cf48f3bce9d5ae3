/*
 * Concrete binding for a download-progress layout that declares no variables. It locates the
 * layout's views, passes four of them to its ImageProgressBinding superclass and tags the root
 * with itself. Its dirty flag only records that a pass is pending, and executeBindings clears that
 * flag without touching any view. setVariable and onFieldChange both answer false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DownloadProgressBinding extends ImageProgressBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * seven ids plus the root need the eight slots requested below.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(jp.co.talvaza.activity.R.id.whiteCircle, 1);
        viewIds.put(jp.co.talvaza.activity.R.id.progressBar, 2);
        viewIds.put(jp.co.talvaza.activity.R.id.download_icon, 3);
        viewIds.put(jp.co.talvaza.activity.R.id.progressText, 4);
        viewIds.put(jp.co.talvaza.activity.R.id.cancel_icon, 5);
        viewIds.put(jp.co.talvaza.activity.R.id.cancel_label, 6);
        viewIds.put(jp.co.talvaza.activity.R.id.icon_guideline, 7);
    }

    public long mDirtyFlags;

    public DownloadProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private DownloadProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 2, 4 and 1 are the cancel_icon, progressBar, progressText and whiteCircle views
        // from the table above.
        super(bindingComponent, root, (ImageView) bindings[5]
                , (ProgressBar) bindings[2]
                , (TextView) bindings[4]
                , (View) bindings[1]);
        // Starts with every bit dirty. invalidateAll at the end of the constructor then replaces
        // this with the single bit 1 and schedules a rebind.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(jp.co.talvaza.activity.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
