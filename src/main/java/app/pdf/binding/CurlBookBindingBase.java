/*
 * Base binding that holds the five views of the page-curl book layout as final fields, set once
 * from the views the subclass mapped.
 */
package app.pdf.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import fi.harism.curl.CurlView;

public abstract class CurlBookBindingBase extends ViewDataBinding {
    public final View bookLoading;
    public final CurlView curlView;
    public final TextView fastCover;
    public final View overlay;
    public final TextView pageCounter;
    public CurlBookBindingBase(Object _bindingComponent, View _root, View bookLoading,
            CurlView curlView, TextView fastCover, View overlay, TextView pageCounter) {
        // Zero local fields: nothing in this layout is observed.
        super(_bindingComponent, _root, 0);
        this.bookLoading = bookLoading;
        this.curlView = curlView;
        this.fastCover = fastCover;
        this.overlay = overlay;
        this.pageCounter = pageCounter;
    }
}
