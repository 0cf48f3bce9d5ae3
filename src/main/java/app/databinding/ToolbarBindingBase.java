/*
 * Declares the view references of the search toolbar binding and leaves binding its
 * SettingsViewModel to subclasses; the three views are fixed at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.ui.toolbar.SettingsViewModel;

/**
 * Base of the search toolbar (fragment_search_toolbar): the cancel text that leaves the search
 * screens and the title text.
 */
public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final TextView titleText;
    public final TextView cancelButton;
    public final Toolbar toolbar;

    public ToolbarBindingBase(Object bindingComponent, View root, TextView titleText, TextView cancelButton, Toolbar toolbar) {
        // Zero local fields means this base registers no observable fields of its own for change
        // tracking.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.cancelButton = cancelButton;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SettingsViewModel viewModel);
}
