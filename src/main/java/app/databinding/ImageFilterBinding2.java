/*
 * Concrete binding for a layout that holds a single ImageFilterView cover, handed straight to the
 * ImageFilterBinding constructor. It has no variables or expressions, so executeBindings only
 * resets the flag that invalidateAll raises, and hasPendingBindings is true only between those two
 * calls.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageFilterBinding2 extends ImageFilterBinding {

    /**
     * Zero until invalidateAll sets it to 0x1; any nonzero value makes hasPendingBindings return
     * true.
     */
    public long mDirtyFlags;

    public ImageFilterBinding2(Object bindingComponentObject, View view,
            ImageFilterView bookCover) {
        super(bindingComponentObject, view, bookCover);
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
