package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

/**
 * Hides the soft keyboard from a screen.
 */
public final class KeyboardHelper {
    private KeyboardHelper() {
    }

    /** Hides the keyboard shown for the fragment's view (or its activity's focused view). */
    public static void hideKeyboard(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        View view = fragment.getView() != null ? fragment.getView() : activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
