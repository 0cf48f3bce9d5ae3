/*
 * Bottom sheet callback with empty onSlide and onStateChanged bodies, so sheet movement triggers
 * no work through it.
 */
package app.background;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SettingSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
    }
}
