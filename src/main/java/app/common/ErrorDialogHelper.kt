/*
 * Keeps one dialog per caller: the message is replaced first, then show runs only when the dialog
 * is hidden.
 */
package app.common

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** Shows one reused error dialog with the given message; a dialog already showing only gets the new text. */
object ErrorDialogHelper {
    @JvmStatic
    fun show(dialog: AlertDialog, context: Context, messageResId: Int) {
        dialog.setMessage(context.getString(messageResId))
        if (!dialog.isShowing) dialog.show()
    }
}
