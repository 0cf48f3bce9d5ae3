/*
 * Holds the back button, toolbar and title views of a toolbar layout. It has no variables, so
 * callers set text and listeners on the fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.common.TextViewWithDrawable;

/**
 * Base of the body-search detail toolbar: a back button drawn with its icon, and the title.
 */
public abstract class DrawableToolbarBinding extends ViewDataBinding {
    public final TextViewWithDrawable drawableView;
    public final Toolbar toolbar;
    public final TextView titleView;

    public DrawableToolbarBinding(Object bindingComponent, View root, TextViewWithDrawable backButton, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, 0);
        // The parameter names differ from the field names: backButton is kept as drawableView and
        // toolbarTitle as titleView.
        this.drawableView = backButton;
        this.toolbar = toolbar;
        this.titleView = toolbarTitle;
    }
}
