/*
 * Answers a one-shot error event with a dialog that shows the network error text and has an OK
 * button, whose null listener only closes the dialog.
 */
package app.ui.searchresult

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.pdf2.Event
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.talvaza.activity.R

/** The word tab's search error: a word search the server could not answer tells the reader so, once. */
class WordSearchErrorObserver(private val fragment: Fragment) : Observer<Event<Unit>> {
    override fun onChanged(value: Event<Unit>) {
        // Shown once: a handled event (a rebuilt view observing it again) shows nothing.
        if (value.handled) return
        // The flag is set before the dialog is built, so another observer of the same event sees
        // it as already handled.
        value.handled = true
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setMessage(R.string.remote_error_network)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
