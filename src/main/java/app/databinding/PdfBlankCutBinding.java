/*
 * Abstract binding for a blank-cut layout. It exposes the back, auto-crop and crop buttons, the
 * title, the toolbar and the blank-cut view. It also holds a settable listener, which a subclass
 * uses both for click handling and as the source of the auto-crop state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.pdf_reader.ui.PDFBlankCutView;
import jp.co.talvaza.activity.ui.pdf_blank_cut.PDFBlankCutToolbarView;
import jp.co.talvaza.activity.ui.pdf_blank_cut.PdfBlankCutListener;

public abstract class PdfBlankCutBinding extends ViewDataBinding {
    public final  ImageButton backButton;
    public final  ConstraintLayout rootLayout;
    public final  ImageButton autoCropButton;
    public final  PDFBlankCutToolbarView toolbarView;
    public final  PDFBlankCutView blankCutView;
    public final  TextView titleView;
    public final  ImageButton cropButton;
    public PdfBlankCutListener pdfBlankCutListener;

    public PdfBlankCutBinding(Object bindingComponent, View root, ImageButton backButton , ConstraintLayout rootLayout, ImageButton autoCropButton, PDFBlankCutToolbarView toolbarView, PDFBlankCutView blankCutView, TextView titleView, ImageButton cropButton) {
        // One observed field slot is reserved, because the subclass watches the auto-crop state as
        // live data in slot 0.
        super(bindingComponent, root, 1);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.autoCropButton = autoCropButton;
        this.toolbarView = toolbarView;
        this.blankCutView = blankCutView;
        this.titleView = titleView;
        this.cropButton = cropButton;
    }


    /**
     * Implementations store the listener in pdfBlankCutListener and schedule a rebind, so the
     * toolbar and the back button image follow it.
     */
    public abstract void setPdfBlankCutListener(PdfBlankCutListener pdfBlankCutListener);



    public static final int layoutVersion = 0;

}
