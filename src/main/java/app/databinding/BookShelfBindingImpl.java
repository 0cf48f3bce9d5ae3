/*
 * Binding for a shelf layout that binds no expressions and declares no variables: invalidateAll
 * sets a single dirty bit and requests a rebind, and executeBindings only clears that bit, so no
 * view is ever updated from data here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.MyBookShelfView;

public final class BookShelfBindingImpl extends MyBookShelfBinding  {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.shelf, 1);
    }
    public long dirtyFlags;

    public BookShelfBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout, MyBookShelfView bookShelfView) {
        super(bindingComponent, root, rootLayout, bookShelfView);
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark the bindings dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag makes hasPendingBindings report false after a run.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
