/*
 * Fills the loading message of a ConstraintLayout container from a RebuildDataLoadingViewModel.
 * The view model's emailState holds a LiveData that is registered as observed field 0. A change
 * there, a new view model or a full invalidate reruns executeBindings, which formats
 * login_loading_message with the current Integer and hands it to TextBindingAdapters.setText.
 */
package app.databinding;

import android.util.SparseIntArray;
import adapters.TextBindingAdapters;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import jp.co.talvaza.activity.R;
import app.settings.RebuildDataLoadingViewModel;

public final class LoadingBinding extends ContainerBinding {
    /**
     * Dirty bits: 0x1 observed LiveData changed, 0x2 view model set, 0x4 full invalidate; both
     * blocks in executeBindings use the combined mask 0x7.
     */
    public long dirtyFlags = -1L;
    public final TextView messageView;
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The loading indicator has no binding and takes index 2, after the container at 0 and the
        // message view at 1.
        viewsWithIds.put(R.id.loading_indicator, 2);
    }


    @Override
    public final boolean onFieldChange(int index, Object arg1, int sourceId) {
        switch (index) {

            case 0:
                return onChangeViewModelEmailState((LiveData) arg1, sourceId);


        }
        return false;
    }


    private boolean onChangeViewModelEmailState(LiveData emailState, int fieldId) {
        // Only fieldId 0 counts as a change, and returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void setViewModel(RebuildDataLoadingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RebuildDataLoadingViewModel viewModel = this.viewModel;
        String messageViewResourcesGetStringLoginLoadingMessageViewModelEmailState1 = null;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData viewModelEmailState = null;
            Integer value = null;
            Integer viewModelEmailState1 = null;
            String messageViewResourcesGetStringLoginLoadingMessageViewModelEmailState = null;


            if (viewModel != null) {
                // The value of emailState is itself the LiveData to observe.
                viewModelEmailState = (LiveData) viewModel.emailState.getValue();
            }
            // Passing null after the view model is cleared drops the old registration at slot 0.
            updateLiveDataRegistration(0, viewModelEmailState);


            if (viewModelEmailState != null) {

                value = (Integer) viewModelEmailState.getValue();
            }


            viewModelEmailState1 = value;
            // Formatting runs even when the value is null, because the Integer is passed as the
            // format argument whatever it holds.
            messageViewResourcesGetStringLoginLoadingMessageViewModelEmailState = messageView.getResources().getString(R.string.login_loading_message, viewModelEmailState1);


            messageViewResourcesGetStringLoginLoadingMessageViewModelEmailState1 = messageViewResourcesGetStringLoginLoadingMessageViewModelEmailState;
        }
        if ((dirtyFlags & 0x7L) != 0) {


            // Uses the same 0x7 mask as the block above, so the string shown is always the one
            // computed there.
            TextBindingAdapters.setText(messageView, messageViewResourcesGetStringLoginLoadingMessageViewModelEmailState1);
        }

    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value with 0x4, so the first rebind formats the
            // message once.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the container handed to the superclass, and bindings[1] is the message
        // view kept here.
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        this.container.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.loadingModel is accepted, and it sets the view model.
        if (BR.loadingModel == variableId) {
            setViewModel((RebuildDataLoadingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
