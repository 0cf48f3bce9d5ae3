/*
 * Dialog button handler that sets the reader's cover page to the stored position and then closes
 * the dialog; the button index which is ignored.
 */
package app.pdfreader.directions;

import android.content.DialogInterface;

import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderFragment;

public final class PdfReaderDismissClickListener implements DialogInterface.OnClickListener {

    public final PDFReaderFragment fragment;
    public final int position;

    public PdfReaderDismissClickListener(PDFReaderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PDFReaderFragment fragment = this.fragment;
        de.j_2.f(fragment, "this$0");
        // The position is fixed when the listener is created, not read from the dialog.
        fragment.getViewModel().setCoverPage(this.position);
        dialog.dismiss();
    }
}
