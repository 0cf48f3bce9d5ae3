package app.databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;

/**
 * Wraps the single cover view. No variables are declared, so a pass only clears the dirty flags.
 */
public final class ImageFilterBinding2 extends ImageFilterBinding {

    public long mDirtyFlags;

    public ImageFilterBinding2(Object bindingComponentObject, View view,
            ImageFilterView bookCover) {
        super(bindingComponentObject, view, bookCover);
    }

    @Override
    public final boolean B(int localFieldId, int index,
            Object object) {
        switch (localFieldId) {
            default :
            return false;
        }
    }

    @Override
    public final void q() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean w() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final void y() {
        synchronized(this) {
            // Marks the first pass as pending; q() sets nothing on the view.
            mDirtyFlags = 0x1L;
        }
        D();
    }
}
