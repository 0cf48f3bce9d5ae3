/*
 * Holds the brightness slider and a brightness view model field for a subclass, which must
 * implement setListener. bind returns the binding for a row view inflated from
 * item_pdf_setting_brightness_adjustment, typed as this base, using the default component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import app.zensatec.BrightnessAdjustmentItem;
import jp.co.talvaza.activity.R;

/**
 * Base of the brightness row of the PDF settings: a slider between a dim and a bright icon, bound
 * to the brightness view model.
 */
public abstract class SliderBinding extends ViewDataBinding {
    public final Slider slider;

    public BrightnessAdjustmentItem.BrightnessViewModel listener;

    public SliderBinding(Object bindingComponent, View root, Slider slider) {
        // One observed local field: the brightness LiveData.
        super(bindingComponent, root, 1);
        this.slider = slider;
    }

    public abstract void setListener(BrightnessAdjustmentItem.BrightnessViewModel listener);

    public static SliderBinding bind(View view) {
        // The cast requires the view to come from that layout; a binding of another class throws a
        // ClassCastException.
        return (SliderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pdf_setting_brightness_adjustment);
    }
}
