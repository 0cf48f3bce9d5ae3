/*
 * Concrete binding for a search result screen that has two search bars, a main one and a top one,
 * each with an edit text and a back button. setFragment, setViewModel and changes to the view
 * model's isLoading, isEnabled and query LiveData each set bits in mDirtyFlags and request a
 * rebind. executeBindings then re-reads only the LiveData whose bits are set, copies the query
 * into both edit texts and sets the two bars' visibility. Edits flow back into the query through
 * the two inverse listeners, and button clicks reach onItemClick through PositionClickListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import adapters.TextBindingAdapters;
import jp.co.talvaza.activity.ui.search_result.SearchResultFragment;
import jp.co.talvaza.activity.ui.search_result.SearchResultStateSource;
import listeners.PositionClickListener;
import listeners.PositionClickListener.PositionClickCallback;

@SuppressWarnings("unchecked")
public final class SearchResultBinding4 extends SearchResultBinding3 implements PositionClickCallback {

    /**
     * Slots 0 to 6 hold views that mapBindings finds by their binding tags; the ids here fill
     * slots 7 to 20 of the 21-slot array.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(jp.co.talvaza.activity.R.id.appBarLayout, 7);
        viewIds.put(jp.co.talvaza.activity.R.id.collapsingToolbarLayout, 8);
        viewIds.put(jp.co.talvaza.activity.R.id.text_search_title, 9);
        viewIds.put(jp.co.talvaza.activity.R.id.search_edit_text, 10);
        viewIds.put(jp.co.talvaza.activity.R.id.separator, 11);
        viewIds.put(jp.co.talvaza.activity.R.id.tabLayout, 12);
        viewIds.put(jp.co.talvaza.activity.R.id.tab_1, 13);
        viewIds.put(jp.co.talvaza.activity.R.id.tab_2, 14);
        viewIds.put(jp.co.talvaza.activity.R.id.viewPager, 15);
        viewIds.put(jp.co.talvaza.activity.R.id.search_edit_text_top, 16);
        viewIds.put(jp.co.talvaza.activity.R.id.separator_top, 17);
        viewIds.put(jp.co.talvaza.activity.R.id.tabLayout_top, 18);
        viewIds.put(jp.co.talvaza.activity.R.id.tab_11, 19);
        viewIds.put(jp.co.talvaza.activity.R.id.tab_21, 20);
    }

    // Writes the edited text back into the view model's query
    public final InverseBindingListener searchWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            SearchResultBinding3 binding = SearchResultBinding4.this;
            // Reads the field's current text. If the view model or its query is null, the edit is
            // dropped without any error.
            String text = binding.searchEditText.getText().toString();
            SearchResultStateSource viewModel = binding.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelQuery = viewModel.getQuery();
                if (viewModelQuery != null) {
                    viewModelQuery.setValue(text);
                }
            }
        }
    };

    /**
     * Same write-back for the top field, and both fields feed the same query LiveData. Once that
     * LiveData is registered in slot 2, a change marks bit 0x4, so the next executeBindings pushes
     * the text into both fields and keeps them in step.
     */
    public final InverseBindingListener searchTopWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            SearchResultBinding3 binding = SearchResultBinding4.this;
            String text = binding.searchEditTextTop.getText().toString();
            SearchResultStateSource viewModel = binding.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelQuery = viewModel.getQuery();
                if (viewModelQuery != null) {
                    viewModelQuery.setValue(text);
                }
            }
        }
    };

    /**
     * The bits are 0x1 isLoading, 0x2 isEnabled, 0x4 query, 0x8 fragment, 0x10 view model, and
     * 0x20 for invalidateAll's full pass, which also wires the listeners. Every read and write of
     * this field happens inside a block synchronized on this binding.
     */
    public long mDirtyFlags;
    public final PositionClickListener clearListener;
    public final PositionClickListener searchListener;

    public SearchResultBinding4(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 21, null, viewIds));
    }

    private SearchResultBinding4(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (AppBarLayout) bindings[7]
                , (EditText) bindings[2]
                , (EditText) bindings[5]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[4]
                , (TabLayout) bindings[12]
                , (TabLayout) bindings[18]
                , (ViewPager2) bindings[15]
                );
        // -1 marks every bit dirty until invalidateAll, at the end of this constructor, replaces
        // it with 0x20.
        this.mDirtyFlags = -1;
        // Clears the binding tags that mapBindings used to find these seven views.
        this.searchEditText.setTag(null);
        this.searchEditTextTop.setTag(null);
        this.backButton.setTag(null);
        this.backButtonTop.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.searchBar.setTag(null);
        this.searchBarTop.setTag(null);
        rootView.setTag(jp.co.talvaza.activity.R.id.dataBinding, this);
        // Listeners
        clearListener = new PositionClickListener(this, 2);
        // The number given to each listener is the case that onItemClick handles. executeBindings
        // wires backButton to searchListener (1) and backButtonTop to clearListener (2).
        searchListener = new PositionClickListener(this, 1);
        invalidateAll();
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
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is isLoading, 1 is
        // isEnabled and 2 is query. Returning true asks the base class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelQuery((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsLoading, int fieldId) {
        // Only a whole-object change (BR._all), which is what LiveData updates report, marks the
        // bit. Any other field id is ignored and returns false.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEnabled(androidx.lifecycle.MutableLiveData<Boolean> ViewModelIsEnabled, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuery(androidx.lifecycle.MutableLiveData<String> ViewModelQuery, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setFragment(jp.co.talvaza.activity.ui.search_result.SearchResultFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setViewModel(jp.co.talvaza.activity.ui.search_result.SearchResultStateSource ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing the flags under the lock means a change arriving
            // during this pass sets fresh bits and gets its own rebind, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnabledGetValue = false;

        jp.co.talvaza.activity.ui.search_result.SearchResultStateSource viewModel = mViewModel;
        LiveData<?> viewModelQuery = null;
        LiveData<?> viewModelIsLoading = null;
        LiveData<?> viewModelIsEnabled = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        java.lang.String viewModelQueryGetValue = null;
        java.lang.Boolean viewModelIsEnabledGetValue = null;

        // 0x37 is the union of every bit the blocks below test, so a pass with only the fragment
        // bit 0x8 skips all LiveData reads.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.getIsLoading();
                    }
                    // Registers whatever LiveData was read into slot 0, replacing the earlier one.
                    // With a null view model this passes null, which stops updates from the old
                    // LiveData.
                    updateLiveDataRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = (Boolean) viewModelIsLoading.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset value leaves the top bar visible.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.getIsEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelIsEnabled);


                    if (viewModelIsEnabled != null) {
                        // read viewModel.isEnabled.getValue()
                        viewModelIsEnabledGetValue = (Boolean) viewModelIsEnabled.getValue();
                    }


                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEnabledGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.query
                        viewModelQuery = viewModel.getQuery();
                    }
                    updateLiveDataRegistration(2, viewModelQuery);


                    if (viewModelQuery != null) {
                        // read viewModel.query.getValue()
                        viewModelQueryGetValue = (String) viewModelQuery.getValue();
                    }
            }
        }
        // Example: after setViewModel the flags are 0x10, and 0x10 & 0x34 is non-zero, so both
        // fields receive the query value. That value is null if there is no view model or no
        // value.
        if ((dirtyFlags & 0x34L) != 0) {
            TextBindingAdapters.setText(this.searchEditText, viewModelQueryGetValue);
            TextBindingAdapters.setText(this.searchEditTextTop, viewModelQueryGetValue);
        }
        // Runs only on passes that include invalidateAll's bit 0x20, such as the first pass after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            TextBindingAdapters.setTextWatcher(this.searchEditText, searchWatcher);
            TextBindingAdapters.setTextWatcher(this.searchEditTextTop, searchTopWatcher);
            this.backButton.setOnClickListener(searchListener);
            this.backButtonTop.setOnClickListener(clearListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            View view = this.searchBar;
            // isEnabled true hides searchBar with INVISIBLE, so it keeps its space in the layout;
            // false or null shows it.
            view.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsEnabledGetValue ? View.INVISIBLE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            View view = this.searchBarTop;
            // searchBarTop follows isLoading the same way: isLoading true gives INVISIBLE, while
            // false or null gives VISIBLE.
            view.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingGetValue ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending bits are replaced by 0x20. Every mask in
            // executeBindings includes 0x20, so the next pass redoes all bindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // Both buttons clear the search text and return to the search screen
    @Override
    public final void onItemClick(int Position) {
        // A null fragment makes clicks do nothing. Otherwise, both cases empty the fragment's
        // search query and pop the back stack down to searchFragment; inclusive is false, so
        // searchFragment itself stays on the stack.
        jp.co.talvaza.activity.ui.search_result.SearchResultFragment fragment = mFragment;
        boolean fragmentJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            switch (Position) {
                case 1: {
                    fragment.getViewModel().getSearchQuery().setValue("");
                    FragmentKt.findNavController(fragment).popBackStack(jp.co.talvaza.activity.R.id.searchFragment, false);
                    break;
                }
                case 2: {
                    fragment.getViewModel().getSearchQuery().setValue("");
                    FragmentKt.findNavController(fragment).popBackStack(jp.co.talvaza.activity.R.id.searchFragment, false);
                    break;
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the fragment and viewModel variable ids, and false for any other
        // id.
        if (BR.fragment == variableId) {
            setFragment((jp.co.talvaza.activity.ui.search_result.SearchResultFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((jp.co.talvaza.activity.ui.search_result.SearchResultStateSource) variable);
        } else {
            return false;
        }
        return true;
    }
}
