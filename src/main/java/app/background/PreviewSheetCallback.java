/*
 * Bottom sheet callback whose slide and state methods both have empty bodies, so registering it
 * does nothing when the sheet moves.
 */
package app.background;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class PreviewSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
    }
}
