/*
 * Binds the bookmark list layout, which declares no variables. It only locates the root, the
 * empty-state icon and message, and the RecyclerView, and hands them to the parent class as
 * fields. The dirty flag exists only to drive the binding lifecycle, so executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.talvaza.activity.R;

public final class BookmarkListBinding extends RecyclerListBinding2 {

    /**
     * Each id maps a view that has no binding tag to its slot in the array that mapBindings
     * builds.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_bookmark_icon, 1);
        sViewsWithIds.put(R.id.no_bookmark_message, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    public long dirtyFlags;

    public BookmarkListBinding(Object pBindingComponent, View pRoot, ConstraintLayout root, ImageView noBookmarkIcon, TextView noBookmarkMessage, RecyclerView recyclerView) {
        super(pBindingComponent, pRoot, root, noBookmarkIcon, noBookmarkMessage, recyclerView);
    }

    public BookmarkListBinding(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 is the root ConstraintLayout, and the ids listed above fill
        // slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BookmarkListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3]);
        this.rootLayout.setTag(null);
        // setRootTag stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            // Bit 0x1 only marks that one initial pass is pending; executeBindings clears it
            // without touching any view.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
