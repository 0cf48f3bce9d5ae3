/*
 * Abstract binding that exposes the root ConstraintLayout and keeps a LoginLoadingViewModel in
 * mModel. Subclasses implement setModel, and one observable local field is tracked by the base
 * class.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.login.LoginLoadingViewModel;

public abstract class LayoutBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ConstraintLayout rootLayout;

    public LoginLoadingViewModel mModel;

    public LayoutBinding(Object bindingComponentObject, View view, ConstraintLayout rootLayout) {
        super(bindingComponentObject, view, 1);
        this.rootLayout = rootLayout;
    }

    public abstract void setModel(LoginLoadingViewModel viewModel);

}
