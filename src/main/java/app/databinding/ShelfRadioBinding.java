/*
 * Abstract binding for a row layout holding an image, a text label and a material radio button.
 * The constructor takes the root view first and the binding component last, and passes zero
 * observed fields to the base. inflate creates a row through the default binding component.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class ShelfRadioBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView textView;
    public final MaterialRadioButton radioButton;

    public ShelfRadioBinding(View root, ImageView imageView, TextView textView, MaterialRadioButton radioButton, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.textView = textView;
        this.radioButton = radioButton;
    }

    public static final int layoutVersion = 0;

    public static ShelfRadioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_my_books_background_setting_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
