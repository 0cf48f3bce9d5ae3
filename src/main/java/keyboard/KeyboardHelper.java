/*
 * A static-only wrapper, with a private constructor so it is never instantiated, that passes the
 * fragment unchanged to KeyboardUtils.hideKeyboard.
 */
package keyboard;

import androidx.fragment.app.Fragment;

import util.KeyboardUtils;

/**
 * Hides the soft keyboard from a screen (the name NavigationClickListener calls; the work is
 * util.KeyboardUtils').
 */
public final class KeyboardHelper {
    private KeyboardHelper() {
    }

    /** Hides the keyboard shown over the fragment's view. */
    public static void hideKeyboard(Fragment fragment) {
        KeyboardUtils.hideKeyboard(fragment);
    }
}
