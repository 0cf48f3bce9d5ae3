/*
 * Declares the container view of the dialog_rebuild_data_loading layout and holds its
 * RebuildDataLoadingViewModel. The setter is left to a subclass and the getter returns the stored
 * model. The base reserves one observed field slot for that subclass to watch.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.settings.RebuildDataLoadingViewModel;
import jp.co.talvaza.activity.R;

/**
 * Base of the rebuild-data loading dialog: a loading indicator and the message with the count of
 * books loaded so far.
 */
public abstract class ContainerBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public RebuildDataLoadingViewModel viewModel;

    public ContainerBinding(Object bindingComponent, View root, ConstraintLayout container) {
        // One observed local field: the loaded-count LiveData.
        super(bindingComponent, root, 1);
        this.container = container;
    }

    public abstract void setViewModel(RebuildDataLoadingViewModel viewModel);

    /**
     * Returns the model as last stored by the subclass's setter, and null before any set.
     */
    public RebuildDataLoadingViewModel getViewModel() {
        return viewModel;
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_rebuild_data_loading with the default binding component, attaching it
        // only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rebuild_data_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
