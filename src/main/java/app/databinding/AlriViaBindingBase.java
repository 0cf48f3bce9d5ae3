/*
 * Declares the two views and two variables of a design setting row. The concrete binding fills
 * model and listener through the abstract setters and reads them when it binds or when the row is
 * clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.setting.adapter.AlriViaRowBinder;
import jp.co.talvaza.activity.ui.design_setting.model.AlriViaUiModel;

/**
 * Base of one design setting row (item_design_setting_row): the design's name and a radio marked
 * when it is the stored design; a tap on the row hands the design to the listener.
 */
public abstract class AlriViaBindingBase extends ViewDataBinding {
    public final TextView label;
    public final MaterialRadioButton radio;
    public AlriViaUiModel model;
    public AlriViaRowBinder.SettingListener listener;

    protected AlriViaBindingBase(DataBindingComponent bindingComponent, View root, TextView label, MaterialRadioButton radio) {
        // The binding observes no fields, so nothing it holds is watched for changes. A new model
        // reaches the views only through setModel.
        super(bindingComponent, root, 0);
        this.label = label;
        this.radio = radio;
    }

    public abstract void setModel(AlriViaUiModel model);

    public abstract void setListener(AlriViaRowBinder.SettingListener listener);
}
