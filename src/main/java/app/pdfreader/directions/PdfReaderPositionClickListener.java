/*
 * Dialog button handler that applies one stored position to both the zoom level and the cover
 * page, in that order, and ignores the button index.
 */
package app.pdfreader.directions;

import android.content.DialogInterface;

import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderFragment;

public final class PdfReaderPositionClickListener implements DialogInterface.OnClickListener {

    public final PDFReaderFragment fragment;
    public final int position;

    public PdfReaderPositionClickListener(PDFReaderFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PDFReaderFragment fragment = this.fragment;
        de.j_2.f(fragment, "this$0");
        fragment.getViewModel().setZoomLevel(this.position);
        // Unlike PdfReaderDismissClickListener, this never calls dismiss, so the dialog stays
        // shown.
        fragment.getViewModel().setCoverPage(this.position);
    }
}
