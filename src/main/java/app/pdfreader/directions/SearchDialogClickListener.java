/*
 * Dialog button handler whose behaviour is fixed by action when it is built: 0 does nothing and
 * any other value cancels the dialog.
 */
package app.pdfreader.directions;

import android.content.DialogInterface;

public final class SearchDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public SearchDialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i plays no part in the choice.
        switch(action) {
            case 0:
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
