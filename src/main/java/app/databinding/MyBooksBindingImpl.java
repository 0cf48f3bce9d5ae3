/*
 * Binds the My Books tab layout: the view model's refreshEnabled ObservableBoolean decides whether
 * the tab layout is visible. Setting the view model marks bit 0x2, a change of the observed
 * boolean marks 0x1 through onFieldChange, and a full invalidation uses 0x4. executeBindings
 * reacts to any of these bits by reading the flag again and re-registering the observer.
 */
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

public final class MyBooksBindingImpl extends MyBooksTabLayoutBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(jp.co.talvaza.activity.R.id.viewPager, 2);
    }
    public long dirtyFlags;

    public MyBooksBindingImpl(Object bindingComponent, View root, ConstraintLayout rootLayout, MyBooksTabLayoutView tabLayout, ViewPager2 viewPager) {
        // This constructor stores the views but neither tags the root nor sets dirty bits, so
        // nothing is bound until invalidateAll or setViewModel is called.
        super(bindingComponent, root, rootLayout, tabLayout, viewPager);
    }
    /** Built by the data-binding mapper for fragment_my_books (root tagged, views found by id). */
    public MyBooksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The root itself is cast to the ConstraintLayout, so the layout's root view must be one
        // or the cast fails.
        this(bindingComponent, root, (ConstraintLayout) root, (MyBooksTabLayoutView) root.findViewById(jp.co.talvaza.activity.R.id.tabLayout), (ViewPager2) root.findViewById(jp.co.talvaza.activity.R.id.viewPager));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field 0 is the only slot registered in executeBindings, so refreshEnabled is
            // the only observed field.
            return onChangeViewModelRefreshEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshEnabled(androidx.databinding.ObservableBoolean ViewModelRefreshEnabled, int fieldId) {
        // Field id 0 is the library's whole-object change id, which ObservableBoolean.set reports;
        // other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxDatabindingObservableBooleanParseBooleanViewModelRefreshEnabled = false;
        androidx.databinding.ObservableBoolean viewModelRefreshEnabled = null;
        MyBooksViewModel3 viewModel = this.viewModel;

        // 0x7 covers every bit, so any change rereads the flag; updateRegistration(0, ...) moves
        // the listener to whatever observable the current view model returns, or drops it when
        // that is null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelRefreshEnabled = viewModel.getRefreshEnabled();
                }
                updateRegistration(0, viewModelRefreshEnabled);

                if (viewModelRefreshEnabled != null) {
                    androidxDatabindingObservableBooleanParseBooleanViewModelRefreshEnabled = viewModelRefreshEnabled.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a null view model, or a null result from getRefreshEnabled, leaves the
            // value false, so the tab layout is hidden; setting refreshEnabled to true shows it.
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
