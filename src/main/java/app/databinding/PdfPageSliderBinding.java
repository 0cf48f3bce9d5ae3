/*
 * Abstract binding for a page slider layout with a page label, a history slider and a page button.
 * Subclasses receive a page number and a reader view model through the two abstract setters. The
 * public fields hold a page data source and the current page number.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.pdf_reader.PDFPageSliderView;
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderViewModel;
import jp.co.talvaza.activity.ui.pdf_reader.slider.HistorySlider;

public abstract class PdfPageSliderBinding extends ViewDataBinding {
    public final  TextView pageLabel;
    public final  HistorySlider slider;
    public final  Button pageButton;
    public PDFPageSliderView.PageSliderDataSource pageListener;
    public int currentPage;


    public PdfPageSliderBinding(Object bindingComponent, View root, TextView pageLabel, HistorySlider slider, Button pageButton) {
        // Reserves three observed field slots in the base binding.
        super(bindingComponent, root, 3);
        this.pageLabel = pageLabel;
        this.slider = slider;
        this.pageButton = pageButton;
    }


    public abstract void setPage(int page);
    public abstract void setPdfReaderListener(PDFReaderViewModel pdfReaderListener);

}
