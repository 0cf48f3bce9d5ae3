/*
 * Dialog click listener that leaves the dialog and the pressed button untouched.
 */
package app.pagelist;

import android.content.DialogInterface;

import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListFragment;

public final class PageListDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // No action on click.
        int initialIndex = PDFPageListFragment.INITIAL_INDEX;
    }
}
