/*
 * Abstract binding that holds the PDF page list toolbar, cover-selection view and thumbnail-list
 * view as final fields, plus a PDFPageListViewModel presenter variable. Subclasses implement
 * setPresenter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListToolbarView;
import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListViewModel;
import jp.co.talvaza.activity.ui.pdf_page_list.PDFSelectCoverView;
import jp.co.talvaza.activity.ui.pdf_page_list.PDFThumbnailListView;

public abstract class PdfPageListBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public PDFPageListViewModel mPresenter;
    public final PDFPageListToolbarView toolbarView;
    public final PDFSelectCoverView selectCoverView;
    public final PDFThumbnailListView thumbnailListView;

    public PdfPageListBinding(Object bindingComponentObject, View view, PDFPageListToolbarView toolbarView, PDFSelectCoverView selectCoverView, PDFThumbnailListView thumbnailListView) {
        // The 3 passed here is the local field count, which sizes the array of per-field listeners
        // in ViewDataBinding.
        super(bindingComponentObject, view, 3);
        this.toolbarView = toolbarView;
        this.selectCoverView = selectCoverView;
        this.thumbnailListView = thumbnailListView;
    }

    public abstract void setPresenter(PDFPageListViewModel viewModel);

}
