package app.background;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet callback with empty slide and state hooks.
 */
public final class SettingSheetCallback extends BottomSheetBehavior.c_2 {
    @Override
    public final void a(View view) {
    }

    @Override
    public final void b(View view, int i) {
    }
}
