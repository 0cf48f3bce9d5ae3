/*
 * Abstract binding for a toolbar with three icon views and one toolbar-listener variable, whose
 * setter a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.pdf_page_list.PDFPageListToolbarView;

public abstract class PdfToolbarBinding extends ViewDataBinding {

    public PdfToolbarBinding(Object _bindingComponent, View _root, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon) {
        // The 2 is the number of local observable-field slots that ViewDataBinding sets aside for
        // this binding.
        super(_bindingComponent, _root, 2);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public PDFPageListToolbarView.PDFPageListToolbarListener mViewModel;

    public abstract void setViewModel(PDFPageListToolbarView.PDFPageListToolbarListener viewModel);

}
