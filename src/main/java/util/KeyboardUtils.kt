/*
 * A static helper, callable from Java as KeyboardUtils.hideKeyboard, that asks the input method
 * service to close the keyboard.
 */
package util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** The keyboard helpers the screens call. */
object KeyboardUtils {
    /** Closes the soft keyboard open over [fragment]'s view. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        // A fragment without a view or without a context makes the call return and do nothing.
        val view = fragment.view ?: return
        val manager = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
