/*
 * Declares the language name view and radio button of the item_language_setting_row row, and holds
 * its listener and ui model variables, whose setters a subclass implements. bind attaches a
 * binding to a row view that is already inflated, with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.language_settings.model.LanguageSettingUiModel;
import language.adapter.LanguageSettingItem;

/**
 * Base of a language row: the language name and a radio button checked for the chosen language; a
 * tap selects the row's language.
 */
public abstract class LanguageSettingBinding extends ViewDataBinding {
    /** No flags: the row's binding is looked up with the default component. */
    public static final int bindingFlags = 0;

    public final TextView languageNameView;
    public final MaterialRadioButton radioButton;

    public LanguageSettingItem.LanguageSettingListener listener;
    public LanguageSettingUiModel uiModel;

    public LanguageSettingBinding(Object bindingComponent, View root, TextView languageNameView, MaterialRadioButton radioButton) {
        // Zero observed local fields, so this base registers no observable.
        super(bindingComponent, root, 0);
        this.languageNameView = languageNameView;
        this.radioButton = radioButton;
    }

    public abstract void setListener(LanguageSettingItem.LanguageSettingListener listener);

    public abstract void setUiModel(LanguageSettingUiModel uiModel);

    public static LanguageSettingBinding bind(View view) {
        // Looks up the binding for item_language_setting_row over the given view and casts it to
        // this type.
        return (LanguageSettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_language_setting_row);
    }
}
