/*
 * Handles a dialog's confirming click by action code: only code 3 does anything, and the pressed
 * button (which) is not read.
 */
package app.login

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.search.deleteHistory
import jp.co.talvaza.activity.ui.search.SearchFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The confirming button of a dialog: [action] tells which screen asked and what it confirms
 * (3: the search screen's "delete history"); [target] is that screen.
 */
class LoginDialogClickListener(private val target: Any, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            3 -> {
                // Every word of the search history is deleted; the list follows the history store.
                val viewModel = (target as SearchFragment).viewModel
                // For code 3, target must be a SearchFragment or the cast throws. The delete runs
                // on the IO dispatcher in the view model's scope, so it outlives the dialog and
                // stops only when the view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.deleteHistory() }
            }
        }
    }
}
