/*
 * Abstract base for a layout holding one ImageFilterView as a public final field. It passes zero
 * observed fields to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageFilterBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;

    public final ImageFilterView imageView;

    public ImageFilterBinding(Object bindingComponent, View root, ImageFilterView imageView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;

    }

}
