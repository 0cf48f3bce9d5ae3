/*
 * Binds the search screen to a SearchViewModelContract: the view model's query LiveData is two-way
 * bound to the search EditText, its isEmpty LiveData controls the visibility of an empty-history
 * text, and two click callbacks clear the query or ask for the history to be cleared. Setters and
 * LiveData changes set bits in dirtyFlags (0x1 isEmpty, 0x2 query, 0x8 view model, 0x10 full
 * refresh). executeBindings snapshots and clears those bits under the lock, then updates only the
 * views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;
import listeners.PositionClickListener;
import app.search.SearchHistoryViewModel;
import app.search.SearchViewModelContract;

public final class SearchBindingImpl extends SearchResultBinding2 implements listeners.PositionClickListener.PositionClickCallback {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Slots 5 to 9 are located through these view ids; the ten-slot array built by the
        // constructor also holds slots 0 to 4.
        sViewIds.put(jp.co.talvaza.activity.R.id.text_search_title, 5);
        sViewIds.put(jp.co.talvaza.activity.R.id.search_edittext, 6);
        sViewIds.put(jp.co.talvaza.activity.R.id.separator, 7);
        sViewIds.put(jp.co.talvaza.activity.R.id.text_search_history_title, 8);
        sViewIds.put(jp.co.talvaza.activity.R.id.search_history_list, 9);
    }
    // listeners
    public final PositionClickListener mCallback1;
    public final PositionClickListener mCallback2;
    private final ConstraintLayout mboundView0;
    private final TextView mboundView3;
    private SearchViewModelContract mViewModel;
    // writes the typed text back into viewModel.query
    public final androidx.databinding.InverseBindingListener searchInputTextAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public final void onChange() {
                // Runs on each text change; if the view model or its query is null the typed text
                // is dropped, otherwise setValue pushes it into the LiveData, which must happen on
                // the main thread.
                java.lang.String newValue = searchInput.getText().toString();
                SearchViewModelContract viewModel = mViewModel;
                if (viewModel != null) {
                    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuery = viewModel.getQuery();
                    if (viewModelQuery != null) {
                        viewModelQuery.setValue(newValue);
                    }
                }
            }
        };
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10.
     */
    public long dirtyFlags = -1L;

    public SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }
    private SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (mboundView3) is the empty-history text, shown only while the history is empty; slot 4
        // (emptyText) is the "clear the history" text whose click asks to delete it; slot 5 the title.
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (EditText) bindings[1]
            , (RecyclerView) bindings[9]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView3 = (TextView) bindings[3];
        this.clearButton.setTag(null);
        this.emptyText.setTag(null);
        this.mboundView0.setTag(null);
        this.mboundView3.setTag(null);
        this.searchInput.setTag(null);
        root.setTag(jp.co.talvaza.activity.R.id.dataBinding, this);
        // onItemClick branches on the same ids, 1 and 2, that these two listeners are created
        // with.
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is in all three masks of executeBindings and alone guards wiring the text
            // watcher and the two click listeners, so those are attached only on a full refresh.
            dirtyFlags = 0x10L;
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
    public final void setViewModel(SearchViewModelContract ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local ids 0 and 1 match the updateLiveDataRegistration calls for isEmpty and query
            // in executeBindings.
            return onChangeViewModelIsEmpty((LiveData) object, fieldId);
        case 1 :
            return onChangeViewModelQuery((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(LiveData ViewModelIsEmpty, int fieldId) {
        // Only field id 0, the whole-value change a LiveData reports, marks the isEmpty bit 0x1;
        // other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuery(androidx.lifecycle.MutableLiveData ViewModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelQueryValue = null;
        int viewModelIsEmptyViewVISIBLEViewGONE = 0;
        SearchViewModelContract viewModel = mViewModel;

        // 0x1b is the union of 0x19 (isEmpty, view model, full) and 0x1a (query, view model,
        // full), the two masks used below.
        if ((dirtyFlags & 0x1bL) != 0) {
            long isEmptyDirtyFlags = dirtyFlags & 0x19L;
            if (isEmptyDirtyFlags != 0) {
                    LiveData viewModelIsEmpty = null;
                    if (viewModel != null) {
                        viewModelIsEmpty = viewModel.getIsEmpty();
                    }
                    // Registering under local id 0 observes the current isEmpty LiveData and drops
                    // any previous one, including when the new one is null.
                    updateLiveDataRegistration(0, viewModelIsEmpty);

                    // safeUnbox turns a null LiveData or a null value into false.
                    boolean viewModelIsEmptyValue = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? (java.lang.Boolean) viewModelIsEmpty.getValue() : null);
                if(isEmptyDirtyFlags != 0) {
                    if(viewModelIsEmptyValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // The visibility starts at 0, View.VISIBLE, and becomes GONE when isEmpty is
                    // false, so the empty-history text shows only while isEmpty is true; a null
                    // LiveData or value also hides it.
                    if (!viewModelIsEmptyValue) {
                        viewModelIsEmptyViewVISIBLEViewGONE = android.view.View.GONE;
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    LiveData viewModelQuery = null;
                    if (viewModel != null) {
                        viewModelQuery = viewModel.getQuery();
                    }
                    updateLiveDataRegistration(1, viewModelQuery);

                    if (viewModelQuery != null) {
                        viewModelQueryValue = (java.lang.String) viewModelQuery.getValue();
                    }
            }
        }
        // Example: a new isEmpty value sets 0x1, which 0x19 matches and 0x1a does not, so only the
        // empty-history text is updated; a new query sets 0x2, which only 0x1a matches, so only
        // the input text is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView3.setVisibility(viewModelIsEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null view model, query LiveData or value passes null text to the adapter.
            TextBindingAdapters.setText(this.searchInput, viewModelQueryValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextBindingAdapters.setTextWatcher(this.searchInput, searchInputTextAttrChanged);
            this.clearButton.setOnClickListener(mCallback1);
            this.emptyText.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void onItemClick(int position) {
        // Id 1 (clear button) calls clearQuery and id 2 (empty text) calls notifyHistoryCleared;
        // other ids or a null view model do nothing.
        if (position != 1) {
            if (position == 2) {
                SearchViewModelContract viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.notifyHistoryCleared();
                }
            }
        } else {
            SearchViewModelContract viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.clearQuery();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((SearchViewModelContract) variable);
        } else {
            return false;
        }
        return true;
    }
}
