/*
 * Declares the views and the view-model variable of the PDF reader screen's binding; a concrete
 * subclass supplies setViewModel and the binding work. inflate is the entry point: it inflates
 * fragment_pdf_reader through the data-binding library, which returns the binding for that layout
 * and passes the views to this constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.pdf_reader.PDFReaderView;
import jp.co.talvaza.activity.ui.pdf_reader.PDFPageSliderView;
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderToolbarView;
import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderViewModel;
import jp.co.talvaza.activity.ui.pdf_reader.PDFThumbnailSliderView;

/**
 * Base of the PDF reader screen: the page-curl reader under the toolbar, the thumbnail and page
 * sliders, and the loading panel, driven by the reader view model.
 */
public abstract class PdfReaderBindingBase extends ViewDataBinding {
    /**
     * Binding of the included loading panel; its own views are reached through it, not through
     * fields here.
     */
    public final BaseBinding loadingBinding;
    public final ConstraintLayout rootLayout;
    public final PDFPageSliderView pageSlider;
    public final PDFReaderToolbarView toolbar;
    public final PDFReaderView pdfView;
    public final PDFThumbnailSliderView thumbnailSlider;

    /**
     * Assigned only by the subclass's setViewModel; null until then, and getViewModel returns it
     * as it stands.
     */
    public PDFReaderViewModel viewModel;

    public PdfReaderBindingBase(Object bindingComponent, View root, BaseBinding loadingBinding, ConstraintLayout rootLayout, PDFPageSliderView pageSlider,
            PDFReaderToolbarView toolbar, PDFReaderView pdfView, PDFThumbnailSliderView thumbnailSlider) {
        // Nine observed local fields: eight LiveData of the view model and the included loading panel.
        super(bindingComponent, root, 9);
        this.loadingBinding = loadingBinding;
        this.rootLayout = rootLayout;
        this.pageSlider = pageSlider;
        this.toolbar = toolbar;
        this.pdfView = pdfView;
        this.thumbnailSlider = thumbnailSlider;
    }

    public abstract void setViewModel(PDFReaderViewModel viewModel);

    public PDFReaderViewModel getViewModel() {
        return viewModel;
    }

    public static PdfReaderBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic, so the result is cast to this type on return; a layout whose
        // binding is not a PdfReaderBindingBase would fail here with ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pdf_reader, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
