/*
 * Binds a downloaded-books shelf layout to a BookShelfViewModel by toggling the visibility of the
 * shelf list, the included header and the included empty view. Setting the view model, a full
 * invalidation, or a change in one of three observed LiveData values sets bits in dirtyFlags.
 * executeBindings takes and clears those bits under the lock, then re-reads and re-registers only
 * the LiveData whose bit group is dirty. It applies the matching visibility and then runs the two
 * included bindings, which share this binding's lifecycle owner, invalidation and pending-work
 * check.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mybooks.BookShelfViewModel;
import adapters.ViewBindingAdapters;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.BookShelfRecyclerView;

public final class MyBooksDownloadBinding extends BookShelfBinding2 {
    /**
     * Describes the two layouts included under the root at binding index 0, placed in slots 2 and
     * 3 so mapBindings creates their child bindings there.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps the swipe-refresh view, which carries no binding tag, to slot 4 of the bindings array.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Pending-change bits: 0x1 loading, 0x2 and 0x4 from field ids 1 and 2, 0x8 shelf-empty, 0x10
     * menu, 0x20 view model and 0x40 full invalidation. All access goes through
     * synchronized(this).
     */
    public long dirtyFlags;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // The empty-state and loading layouts are included at binding indexes 2 and 3
        String[] layouts = {"view_my_books_download_empty_state", "view_my_books_loading_for_downloaded"};
        INCLUDES.setIncludes(0, layouts, new int[]{2, 3},
                new int[]{R.layout.view_my_books_download_empty_state,
                        R.layout.view_my_books_loading_for_downloaded});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.swipe_refresh, 4);
    }

    public MyBooksDownloadBinding(final Object bindingComponent, final View view, final BookShelfRecyclerView bookShelfView,
            final ConstraintLayout layout, final BaseItemBinding headerBinding, final BaseBinding emptyViewBinding,
            final SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, view, bookShelfView, layout, headerBinding, emptyViewBinding, swipeRefreshLayout);
    }

    public MyBooksDownloadBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the view tree into a five-slot array indexed by binding tags and
        // VIEW_IDS, which the private constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private MyBooksDownloadBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        this(bindingComponent, root, (BookShelfRecyclerView) bindings[1], (ConstraintLayout) bindings[0], (BaseItemBinding) bindings[2],
                (BaseBinding) bindings[3], (SwipeRefreshLayout) bindings[4]);
        // Registers the included bindings as children so their rebind requests go through this
        // binding.
        setContainedBinding(this.BookShelfHeader);
        setContainedBinding(this.mEmptyView);
        // Clears the layout tags that mapBindings used now that the views are captured, then tags
        // the root with this binding.
        this.BookShelfView.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings, so the next pass recomputes
            // all three visibilities.
            this.dirtyFlags = 64L;
        }
        BookShelfHeader.invalidateAll();
        mEmptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings runs them
        // too.
        if (BookShelfHeader.hasPendingBindings() || mEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Ids 0, 3 and 4 are the LiveData registered in executeBindings. Each handler sets its own
        // bit only when the second id is 0 and reports whether it did, and unknown ids return
        // false.
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeViewModelMenuLiveData((LiveData)o, n2);
            }
            case 3: {
                return this.onChangeViewModelShelfEmptyLiveData((LiveData)o, n2);
            }
            case 2: {
                return this.onChangeViewModelShowHeaderLiveData((BaseItemBinding) o, n2);
            }
            case 1: {
                return this.onChangeViewModelShowViewLiveData((BaseBinding) o, n2);
            }
            case 0: {
                return this.onChangeViewModelLoadingLiveData((LiveData)o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included bindings observe their LiveData with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        BookShelfHeader.setLifecycleOwner(lifecycleOwner);
        mEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(final BookShelfViewModel mViewModel) {
        this.mViewModel = mViewModel;
        // Bit 0x20 is in every mask of executeBindings, so a new view model refreshes all three
        // visibilities and re-registers all three LiveData.
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits atomically, so changes arriving during the pass set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BookShelfViewModel mViewModel = this.mViewModel;
        boolean showEmptyView;
        boolean showHeader;
        boolean showBookShelf;
        // 0x79 is the union of the three groups below. If none of them is dirty, all three values
        // stay false and no view is written.
        if ((dirtyFlags & 0x79L) != 0x0L) {
            // Group 0x61 is loading (0x1), view model (0x20) and full invalidation (0x40). For
            // example, a loading change sets only 0x1, so only this group re-reads and only
            // BookShelfView visibility is updated.
            if ((dirtyFlags & 0x61L) != 0x0L) {
                LiveData loadingLiveData;
                if (mViewModel != null) {
                    // The LiveData observed here is the value held by the view model's
                    // loadingLiveData, not that field itself.
                    loadingLiveData = (LiveData) mViewModel.loadingLiveData.getValue();
                }
                else {
                    loadingLiveData = null;
                }
                // Moves the field-0 observer to the current LiveData, or drops it when null, so
                // later changes return through onFieldChange with id 0.
                this.updateLiveDataRegistration(0, loadingLiveData);
                // safeUnbox turns a null value into false, so a missing view model or an unset
                // value hides the list.
                showBookShelf = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
            }
            else {
                showBookShelf = false;
            }
            // Group 0x68 covers shelf-empty changes (0x8), the view model and full invalidation,
            // and drives the header's visibility.
            if ((dirtyFlags & 0x68L) != 0x0L) {
                LiveData shelfEmptyLiveData;
                if (mViewModel != null) {
                    shelfEmptyLiveData = (LiveData) mViewModel.shelfEmptyLiveData.getValue();
                }
                else {
                    shelfEmptyLiveData = null;
                }
                this.updateLiveDataRegistration(3, shelfEmptyLiveData);
                showHeader = ViewDataBinding.safeUnbox(shelfEmptyLiveData != null ? (Boolean) shelfEmptyLiveData.getValue() : null);
            }
            else {
                showHeader = false;
            }
            // Group 0x70 covers menu changes (0x10), the view model and full invalidation. Unlike
            // the two groups above, it reads the menuLiveData field directly, and it drives the
            // empty view.
            if ((dirtyFlags & 0x70L) != 0x0L) {
                LiveData menuLiveData;
                if (mViewModel != null) {
                    menuLiveData = mViewModel.menuLiveData;
                }
                else {
                    menuLiveData = null;
                }
                this.updateLiveDataRegistration(4, menuLiveData);
                showEmptyView = ViewDataBinding.safeUnbox(menuLiveData != null ? (Boolean) menuLiveData.getValue() : null);
            }
            else {
                showEmptyView = false;
            }
        }
        else {
            showHeader = false;
            showEmptyView = false;
            showBookShelf = false;
        }
        // Each view is written only when its group is dirty, so the false defaults never hide a
        // view whose inputs did not change.
        if ((dirtyFlags & 0x61L) != 0x0L) {
            ViewBindingAdapters.setVisible(BookShelfView, showBookShelf);
        }
        if ((dirtyFlags & 0x68L) != 0x0L) {
            ViewBindingAdapters.setVisible(BookShelfHeader.getRoot(), showHeader);
        }
        if ((dirtyFlags & 0x70L) != 0x0L) {
            ViewBindingAdapters.setVisible(mEmptyView.getRoot(), showEmptyView);
        }
        // The included bindings run after this binding's own visibility changes.
        executeBindingsOn(BookShelfHeader);
        executeBindingsOn(mEmptyView);
    }

    private boolean onChangeViewModelLoadingLiveData(final LiveData liveData, final int n) {
        // Only id 0 marks the binding dirty, and returning true tells the caller that a rebind is
        // needed.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    private boolean onChangeViewModelShowViewLiveData(final BaseBinding viewBindingBase, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
            return true;
        }
    }

    private boolean onChangeViewModelShowHeaderLiveData(final BaseItemBinding baseItemBinding, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
            return true;
        }
    }

    private boolean onChangeViewModelShelfEmptyLiveData(final LiveData liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
            return true;
        }
    }

    private boolean onChangeViewModelMenuLiveData(final LiveData liveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((BookShelfViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
