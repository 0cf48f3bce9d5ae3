/*
 * Inflates the blank cut toolbar layout into the given PDFBlankCutToolbarView, using a
 * LayoutInflater from the stored context, and returns the result as a ToolbarBlankCutBinding each
 * time invoke runs.
 */
package app.ui.pdfblankcut;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.g_2;

import app.databinding.ToolbarBlankCutBinding;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutToolbarView;

public final class PdfBlankCutToolbarInflater extends de.l_2 implements ce.a_2 {
    public final Context context;
    public final PDFBlankCutToolbarView toolbarView;

    public PdfBlankCutToolbarInflater(Context context, PDFBlankCutToolbarView pdfBlankCutToolbarView) {
        super(0);
        this.context = context;
        this.toolbarView = pdfBlankCutToolbarView;
    }

    @Override
    public final Object invoke() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        // The cast fails with ClassCastException if the layout yields any other binding type; each
        // call inflates again rather than reusing an earlier result.
        return (ToolbarBlankCutBinding) g_2.b(layoutInflater, R.layout.view_pdf_blank_cut_toolbar, this.toolbarView, true, null);
    }
}
