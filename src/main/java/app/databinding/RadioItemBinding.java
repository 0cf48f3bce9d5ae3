/*
 * Declares the radio button and the two variables of a settings radio row; the implementation's
 * setters store the variables and rebind. bind attaches to a view already inflated from
 * item_pdf_setting_radio_button and casts the binding the library returns for it.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.zensatec.RadioButtonItem;
import jp.co.talvaza.activity.R;

/**
 * Base of a radio row of the PDF settings (opening direction, page colour): the option's label,
 * checked when it is the book's setting; a tap selects it through the view model.
 */
public abstract class RadioItemBinding extends ViewDataBinding {
    public final RadioButton radioButton;

    /**
     * itemModel answers whether an option is selected and takes the tap; selectionModel is the
     * option this row shows and whether it is the group's last row.
     */
    public RadioButtonItem.RadioViewModel itemModel;
    public RadioButtonItem.RadioButtonData selectionModel;

    public RadioItemBinding(Object bindingComponent, View root, RadioButton radioButton) {
        // One observed local field: whether the option is selected.
        super(bindingComponent, root, 1);
        this.radioButton = radioButton;
    }

    public abstract void setItemModel(RadioButtonItem.RadioViewModel itemModel);

    public abstract void setSelectionModel(RadioButtonItem.RadioButtonData selectionModel);

    public static RadioItemBinding bind(View view) {
        return (RadioItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pdf_setting_radio_button);
    }
}
