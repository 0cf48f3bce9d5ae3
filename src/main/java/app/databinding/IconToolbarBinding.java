/*
 * Holds the two icon views, the toolbar and the title of a toolbar layout, plus a
 * BookShelfViewModel variable. A subclass implements setToolbarModel, and the getter returns the
 * stored model.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.ui.toolbar.BookShelfViewModel;

/**
 * Base of the My books toolbar: a title between a menu icon on the left and a search icon on the
 * right.
 */
public abstract class IconToolbarBinding extends ViewDataBinding {
    public final ImageView leftIconView;
    public final ImageView rightIconView;
    public final Toolbar toolbar;
    public final TextView titleView;

    public BookShelfViewModel toolbarModel;

    public IconToolbarBinding(Object bindingComponent, View root, ImageView menuButton, ImageView searchButton, Toolbar toolbar, TextView toolbarTitle) {
        super(bindingComponent, root, 0);
        // menuButton is kept as leftIconView and searchButton as rightIconView, so callers must
        // use the field names rather than the layout's ids.
        this.leftIconView = menuButton;
        this.rightIconView = searchButton;
        this.toolbar = toolbar;
        this.titleView = toolbarTitle;
    }

    public abstract void setToolbarModel(BookShelfViewModel toolbarModel);

    public BookShelfViewModel getToolbarModel() {
        return toolbarModel;
    }
}
