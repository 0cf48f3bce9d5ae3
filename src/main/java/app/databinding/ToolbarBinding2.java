/*
 * Abstract binding over a Toolbar and its title TextView, with an abstract setModel taking an
 * EditorViewModel. No model field is declared here, and the base class tracks no observable local
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.ui.toolbar.EditorViewModel;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final TextView toolbarTitle;

    public final Toolbar toolbar;

    public ToolbarBinding2(Object bindingComponentObject, View view, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponentObject, view, 0);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    public abstract void setModel(EditorViewModel viewModel);

}
