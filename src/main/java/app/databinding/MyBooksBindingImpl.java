package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import adapters.ViewBindingAdapters;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.talvaza.activity.ui.my_books.MyBooksTabLayoutView;
import app.mybooks.MyBooksViewModel3;

/**
 * Bits: 0x1 refreshEnabled changed, 0x2 view model replaced, 0x4 full rebind.
 */
public final class MyBooksBindingImpl extends MyBooksTabLayoutBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(jp.co.talvaza.activity.R.id.viewPager, 2);
    }
    public long dirtyFlags;

    /**
     * No constructor body calls y(), so the first bind waits for a later invalidate or a variable
     * set.
     */
    public MyBooksBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout, MyBooksTabLayoutView tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, rootLayout, tabLayout, viewPager);
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final void setViewModel(MyBooksViewModel3 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies property 22 observers before scheduling the rebind.
        notifyPropertyChanged(22);
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the view model's refreshEnabled observable.
            return onChangeViewModelRefreshEnabled((androidx.databinding.j_2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshEnabled(androidx.databinding.j_2 ViewModelRefreshEnabled, int fieldId) {
        // Only a whole-value change (field id 0) dirties the binding; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so flags set during execution trigger another pass
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingObservableBooleanParseBooleanViewModelRefreshEnabled = false;
        androidx.databinding.j_2 viewModelRefreshEnabled = null;
        MyBooksViewModel3 viewModel = mViewModel;

        // Any of the three bits requires re-reading refreshEnabled.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshEnabled = viewModel.refreshEnabled;
                }
                // keep the observer of local field 0 attached to the current observable
                androidx.databinding.d_2 createListener = ViewDataBinding.H;
                // A null observable detaches the old listener, leaving slot 0 unobserved.
                if (viewModelRefreshEnabled == null) {
                    androidx.databinding.n_2 listener = u[0];
                    if (listener != null) {
                        listener.a();
                    }
                } else {
                    androidx.databinding.n_2 listener = u[0];
                    if (listener == null) {
                        C(0, viewModelRefreshEnabled, createListener);
                    } else if (listener.c != viewModelRefreshEnabled) {
                        listener.a();
                        C(0, viewModelRefreshEnabled, createListener);
                    }
                }

                if (viewModelRefreshEnabled != null) {
                    // With no view model or observable the flag stays false.
                    androidxDatabindingObservableBooleanParseBooleanViewModelRefreshEnabled = viewModelRefreshEnabled.s;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setVisible(this.tabLayout, androidxDatabindingObservableBooleanParseBooleanViewModelRefreshEnabled);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((MyBooksViewModel3) variable);
        } else {
            return false;
        }
        return true;
    }
}
