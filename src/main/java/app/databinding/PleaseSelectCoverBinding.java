/*
 * Concrete binding for a layout made of an ObservableScrollView root, a TextView and a
 * RecyclerView, with no variables or expressions. The public two-argument constructor maps three
 * views by id into an array. The private constructor unpacks that array into the PageListBinding
 * constructor, clears the scroll view's tag, tags the root with this binding and calls
 * invalidateAll to schedule a first pass. executeBindings only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.common.ObservableScrollView;

public final class PleaseSelectCoverBinding extends PageListBinding {

    /**
     * Gives bindings-array slots 1 and 2 to the text view and the recycler view; slot 0 holds the
     * root, which is cast to ObservableScrollView.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pleaseSelectCoverTextView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public long mDirtyFlags;

    /**
     * Accepts views that are already resolved and does no tag clearing or invalidation; only the
     * mapping path does those.
     */
    public PleaseSelectCoverBinding(Object bindingComponentObject, View view,
            ObservableScrollView toolbarAndThumbnailListView, TextView pleaseSelectCoverTextView, RecyclerView recyclerView) {
        super(bindingComponentObject, view, toolbarAndThumbnailListView, pleaseSelectCoverTextView, recyclerView);
    }

    public PleaseSelectCoverBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the size of the bindings array: the root plus the two mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PleaseSelectCoverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ObservableScrollView) bindings[0], (TextView) bindings[1], (RecyclerView) bindings[2]);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
