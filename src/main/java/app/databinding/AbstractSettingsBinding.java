/*
 * Holds the settings screen's row views and its view model for a data binding whose concrete
 * subclass does the binding work. The constructor only stores the views it is given and tells
 * ViewDataBinding to track six observed fields. Callers get an instance from bind(), which binds
 * an already inflated view and casts the result to this type. They then pass the view model to
 * setSettingsModel(). That setter is left to the subclass, and getSettingsModel() returns only
 * what the subclass stored in settingsModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.settings.SettingsRowButtonView;
import jp.co.talvaza.activity.ui.settings.SettingsRowSwitchView;
import jp.co.talvaza.activity.ui.settings.SettingsRowTextView;

/**
 * Base of the settings screen: three choice rows with their values, two switch rows and a button
 * row, under the user info; rows and switches report to the settings view model.
 */
public abstract class AbstractSettingsBinding extends ViewDataBinding {
    /**
     * These are set once by the constructor and are public, so callers reach the rows directly
     * rather than looking them up by id.
     */
    public final SettingsRowTextView firstRow;
    public final TextView firstValue;
    public final SettingsRowTextView secondRow;
    public final TextView secondValue;
    public final SettingsRowTextView thirdRow;
    public final SettingsRowSwitchView firstSwitchRow;
    public final SettingsRowSwitchView secondSwitchRow;
    public final SettingsRowButtonView buttonRow;
    public final View userInfoContainer;

    /**
     * This field is public and not final. It stays null until a subclass's setSettingsModel
     * assigns it, and getSettingsModel() returns it unchanged.
     */
    public SettingsViewModel settingsModel;

    public AbstractSettingsBinding(Object bindingComponent, View root, SettingsRowTextView firstRow, TextView firstValue, SettingsRowTextView secondRow,
            TextView secondValue, SettingsRowTextView thirdRow, SettingsRowSwitchView firstSwitchRow, SettingsRowSwitchView secondSwitchRow,
            SettingsRowButtonView buttonRow, View userInfoContainer) {
        // Six observed local fields: the LiveData of the settings view model.
        super(bindingComponent, root, 6);
        this.firstRow = firstRow;
        this.firstValue = firstValue;
        this.secondRow = secondRow;
        this.secondValue = secondValue;
        this.thirdRow = thirdRow;
        this.firstSwitchRow = firstSwitchRow;
        this.secondSwitchRow = secondSwitchRow;
        this.buttonRow = buttonRow;
        this.userInfoContainer = userInfoContainer;
    }

    /**
     * Each subclass decides how the model is stored and when the rows are rebound.
     */
    public abstract void setSettingsModel(SettingsViewModel settingsModel);

    public SettingsViewModel getSettingsModel() {
        return settingsModel;
    }

    /**
     * The result is cast to this base type, so the view must come from the fragment_settings
     * layout for the cast to hold.
     */
    public static AbstractSettingsBinding bind(View view) {
        return (AbstractSettingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_settings);
    }
}
