/*
 * Declares the icon and label views of the item_pdf_setting_tool row, with its ToolData listener
 * and ToolViewModel variables whose setters a subclass implements. bind attaches a binding to a
 * row view that is already inflated, rather than inflating a new one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.zensatec.ToolItem;
import jp.co.talvaza.activity.R;

/**
 * Base of a tool row of the PDF settings: the tool's icon (on or off) and label; a tap checks the
 * tool through the tool view model.
 */
public abstract class ChoiceBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;

    public ToolItem.ToolData listener;
    public ToolItem.ToolViewModel viewModel;

    public ChoiceBinding(Object bindingComponent, View root, ImageView imageView, TextView textView) {
        // One observed local field: whether the tool is checked.
        super(bindingComponent, root, 1);
        this.imageView = imageView;
        this.textView = textView;
    }

    public abstract void setListener(ToolItem.ToolData listener);

    public abstract void setViewModel(ToolItem.ToolViewModel viewModel);

    public static ChoiceBinding bind(View view) {
        // Looks up the binding for item_pdf_setting_tool over the given view with the default
        // component, and casts the result to this type.
        return (ChoiceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pdf_setting_tool);
    }
}
