/*
 * Dispatches a click by an integer kind on an untyped target; only kind 2 is handled, and any
 * other kind makes the click do nothing.
 */
package listener

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.ui.search_result.SearchResultFragment

/**
 * The search results' click handlers by [kind]: 2 is a tap on the word tab a reader may not use
 * (no body search), which tells that searching the text of books is for premium members.
 */
class FragmentClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                // Kind 2 must be paired with a SearchResultFragment; any other target throws
                // ClassCastException on click.
                val fragment = target as SearchResultFragment
                // requireContext throws if the fragment is detached when clicked; the OK button
                // only dismisses, since its listener is null.
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(R.string.search_no_permission_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }
}
