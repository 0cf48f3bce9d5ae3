/*
 * Concrete binding that shows a list's load state. It observes the view model's state and
 * errorMessage LiveData, shows a loading panel, a failure panel or the list to match the state,
 * and puts the message into the title view. Setting the view model, or a change in either
 * LiveData, marks bits in mDirtyFlags and requests a rebind. executeBindings then reads and
 * re-registers only the LiveData whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;
import news.ListViewModel;

@SuppressWarnings("unchecked")
public final class StatusBinding extends RecyclerListBinding {

    /**
     * Only no_internet is found by id, in slot 5 of the six-slot array. Slots 0 to 4 come from
     * binding tags: slot 1 is the list, 2 and 3 are the two panels and 4 is the title view.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(jp.co.talvaza.activity.R.id.no_internet, 5);
    }

    /**
     * The bits are 0x1 state, 0x2 message, 0x4 view model, and 0x8 for invalidateAll's full pass.
     */
    public long mDirtyFlags;

    public final ConstraintLayout mboundView2;

    public final ConstraintLayout mboundView3;

    public StatusBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, null, viewIds));
    }

    private StatusBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        // Every bit is dirty until invalidateAll below replaces the value with 8.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.listView.setTag(null);
        rootView.setTag(jp.co.talvaza.activity.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the state LiveData and slot 1 the message LiveData, matching the
        // updateLiveDataRegistration calls in executeBindings. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<ListViewModel.LoadState>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<ListViewModel.LoadState> ViewModelState, int fieldId) {
        // Only whole-object changes (BR._all) count; any other field id returns false and changes
        // nothing.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.lifecycle.LiveData<String> ViewModelMessage, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(news.ListViewModel ViewModel) {
        // Bit 0x4 lies in both masks 0xd and 0xe, so a new view model makes the next pass re-read
        // both state and message.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and clear happen under the lock, so changes arriving mid-pass set new
            // bits for another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStateLoadingViewVISIBLEViewGONE = 0;
        int viewModelStateSuccessViewVISIBLEViewINVISIBLE = 0;
        int viewModelStateFailedViewVISIBLEViewGONE = 0;
        LiveData<?> viewModelState = null;
        ListViewModel.LoadState viewModelStateGetValue = null;
        java.lang.String viewModelMessageGetValue = null;
        news.ListViewModel viewModel = this.viewModel;
        LiveData<?> viewModelMessage = null;

        // 0xd covers state, view model and the full pass, and 0xe covers message, view model and
        // the full pass. 0xf is their union.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Replaces whatever LiveData slot 0 held. A null view model passes null here,
                // which drops updates from the old LiveData.
                updateLiveDataRegistration(0, viewModelState);

                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = (ListViewModel.LoadState) viewModelState.getValue();
                }

                // A null state matches none of the three values, so the list becomes INVISIBLE and
                // both panels GONE. Example: Failed makes the failure panel VISIBLE, the loading
                // panel GONE and the list INVISIBLE.
                boolean viewModelStateSuccess = viewModelStateGetValue == ListViewModel.LoadState.Success;
                boolean viewModelStateFailed = viewModelStateGetValue == ListViewModel.LoadState.Failed;
                boolean isLoading = viewModelStateGetValue == ListViewModel.LoadState.Loading;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelStateSuccess) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelStateFailed) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (isLoading) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // the list is kept in place (invisible) while not loaded
                viewModelStateSuccessViewVISIBLEViewINVISIBLE = ((viewModelStateSuccess) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                viewModelStateFailedViewVISIBLEViewGONE = ((viewModelStateFailed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelStateLoadingViewVISIBLEViewGONE = ((isLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(1, viewModelMessage);

                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGetValue = (String) viewModelMessage.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // On any pass covered by 0xe, the message goes to titleView; it is null when there is
            // no view model or no value.
            TextBindingAdapters.setText(this.titleView, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // mboundView2 is the loading panel and mboundView3 the failure panel, each set from
            // the visibility values chosen above.
            this.mboundView2.setVisibility(viewModelStateLoadingViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(viewModelStateFailedViewVISIBLEViewGONE);
            this.listView.setVisibility(viewModelStateSuccessViewVISIBLEViewINVISIBLE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 8 instead of OR-ing it in. 8 lies in every mask, so the next pass redoes all
            // bindings.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the viewModel variable id.
        if (BR.viewModel == variableId) {
            setViewModel((news.ListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
