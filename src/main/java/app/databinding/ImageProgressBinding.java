/*
 * Abstract binding that holds the icon, progress bar, message text and overlay views of the
 * download-state layout; subclasses receive these views and bind them. inflate inflates that
 * layout with the default binding component and returns the binding the library creates for it.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageProgressBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageView iconView;
    public final ProgressBar progressBar;
    public final TextView messageView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageProgressBinding(Object bindingComponent, View root, ImageView iconView, ProgressBar progressBar, TextView messageView, View overlayView) {
        // Passes zero local fields, because this binding observes no observable fields.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.overlay = overlayView;
    }
    public final View overlay;

    public static ImageProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_download_state, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
