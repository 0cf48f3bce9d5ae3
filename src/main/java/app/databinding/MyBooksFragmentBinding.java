/*
 * Drives the my-books screen: three included layouts (loading, empty state and filter empty
 * state), the book RecyclerView and a swipe refresh view. Setting the MyBooksListViewModel sets
 * one dirty bit, and each of its four observed LiveData values sets its own bit. executeBindings
 * then reads only the Boolean sources whose bits are set and toggles the matching view through
 * ViewBindingAdapters.setVisible. The includes are nested bindings: lifecycle owner, invalidation,
 * pending checks and execution are all forwarded to them.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import adapters.ViewBindingAdapters;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.BookShelfRecyclerView;
import app.mybooks.MyBooksListViewModel;

public final class MyBooksFragmentBinding extends BookShelfBinding {
    public static final ViewDataBinding.IncludedLayouts includeLayouts;
    public static final SparseIntArray viewsWithIds;
    /**
     * Dirty bits: 0x1 loading include, 0x2 empty, 0x4 sorted books, 0x8 filter empty include, 0x10
     * loading LiveData, 0x20 empty-state include, 0x40 book shelf list, 0x80 view model set, 0x100
     * full invalidate. The field is not initialized here; the constructor's invalidateAll sets it
     * to 0x100.
     */
    public long dirtyFlags;

    static {
        // The three include names, their layout resources and their binding indices 2, 3 and 4
        // line up by position, and all three includes sit inside the view at index 0.
        String[] layoutNames = {"view_my_books_loading_for_all", "view_my_books_empty_state", "view_my_books_filter_empty_state"};
        int[] layoutIds = {R.layout.view_my_books_loading_for_all, R.layout.view_my_books_empty_state, R.layout.view_my_books_filter_empty_state};
        includeLayouts = new ViewDataBinding.IncludedLayouts(6);
        includeLayouts.setIncludes(0, layoutNames, new int[]{2, 3, 4}, layoutIds);
        viewsWithIds = new SparseIntArray();
        // The swipe refresh view has no binding expression and is mapped to index 5.
        viewsWithIds.put(R.id.swipe_refresh, 5);
    }


    @Override
    public final boolean onFieldChange(int index, Object arg1, int sourceId) {
        // Slots 1, 2, 4 and 6 are the LiveData registrations made in executeBindings. Slots 0, 3
        // and 5 take the included bindings and set bits 0x1, 0x8 and 0x20, which no mask in
        // executeBindings reads.
        switch (index) {

            case 0:
                return onChangeLoading((BaseBinding) arg1, sourceId);
            case 1:
                return onChangeViewModelEmpty((LiveData) arg1, sourceId);

            case 2:
                return onChangeViewModelSortedBooks((LiveData) arg1, sourceId);
            case 3:
                return onChangeFilterEmptyState((FilterEmptyStateBinding) arg1, sourceId);

            case 4:
                return onChangeViewModelLoading((LiveData) arg1, sourceId);

            case 5:
                return onChangeEmptyState((ViewBindingBase2) arg1, sourceId);

            case 6:
                return onChangeViewModelBookShelfList((LiveData) arg1, sourceId);


        }
        return false;
    }


    private boolean onChangeLoading(BaseBinding loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeViewModelEmpty(LiveData emptyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeViewModelSortedBooks(LiveData sortedBooksLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeFilterEmptyState(FilterEmptyStateBinding filterEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeViewModelLoading(LiveData loadingLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeEmptyState(ViewBindingBase2 emptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    private boolean onChangeViewModelBookShelfList(LiveData bookShelfListLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the owner too, so their own LiveData is observed.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
        emptyStateLayout.setLifecycleOwner(lifecycleOwner);

        filterEmptyStateLayout.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public final void setViewModel(MyBooksListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 appears in every mask in executeBindings, so a new view model re-reads all four
            // sources.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MyBooksListViewModel viewModel = this.viewModel;
        boolean isRecyclerVisible;
        boolean isFilterEmptyStateVisible;
        boolean isLoadingVisible;
        boolean isEmptyStateVisible;
        // 0x1d6 is the union of the four per-view masks 0x182, 0x184, 0x190 and 0x1c0, and each of
        // those is 0x100 plus 0x80 plus one LiveData bit.
        if ((dirtyFlags & 0x1d6L) != 0L) {
            if ((dirtyFlags & 0x182L) != 0L) {
                LiveData emptyLiveData;
                if (viewModel != null) {
                    // The current value of emailLiveData is itself the LiveData observed at slot
                    // 1.
                    emptyLiveData = (LiveData) viewModel.emptyLiveData.getValue();
                } else {
                    emptyLiveData = null;
                }
                updateLiveDataRegistration(1, emptyLiveData);
                // safeUnbox turns a missing LiveData or a null value into false.
                isRecyclerVisible = ViewDataBinding.safeUnbox(emptyLiveData != null ? (Boolean) emptyLiveData.getValue() : null);
            } else {
                isRecyclerVisible = false;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                LiveData sortedBooksLiveData;
                if (viewModel != null) {
                    sortedBooksLiveData = (LiveData) viewModel.sortedBooksLiveData.getValue();
                } else {
                    sortedBooksLiveData = null;
                }
                updateLiveDataRegistration(2, sortedBooksLiveData);
                isFilterEmptyStateVisible = ViewDataBinding.safeUnbox(sortedBooksLiveData != null ? (Boolean) sortedBooksLiveData.getValue() : null);
            } else {
                isFilterEmptyStateVisible = false;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                LiveData loadingLiveData;
                if (viewModel != null) {
                    // Unlike the other three sources, loadingLiveData is used directly, not
                    // through getValue.
                    loadingLiveData = viewModel.loadingLiveData;
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(4, loadingLiveData);
                isLoadingVisible = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
            } else {
                isLoadingVisible = false;
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                LiveData bookShelfListLiveData;
                if (viewModel != null) {
                    bookShelfListLiveData = (LiveData) viewModel.bookShelfListLiveData.getValue();
                } else {
                    bookShelfListLiveData = null;
                }
                updateLiveDataRegistration(6, bookShelfListLiveData);
                isEmptyStateVisible = ViewDataBinding.safeUnbox(bookShelfListLiveData != null ? (Boolean) bookShelfListLiveData.getValue() : null);
            } else {
                isEmptyStateVisible = false;
            }
        } else {
            isRecyclerVisible = false;
            isFilterEmptyStateVisible = false;
            isLoadingVisible = false;
            isEmptyStateVisible = false;
        }
        // Each view is updated only when its own mask matched. For example, a change in the
        // sorted-books LiveData sets 0x4, which only 0x184 contains, so only the filter empty
        // state is touched.
        if ((dirtyFlags & 0x1c0L) != 0L) {

            ViewBindingAdapters.setVisible(emptyStateLayout.getRoot(), isEmptyStateVisible);
        }
        if ((dirtyFlags & 0x190L) != 0L) {


            ViewBindingAdapters.setVisible(loadingLayout.getRoot(), isLoadingVisible);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            // bookList follows the Boolean from emptyLiveData.
            ViewBindingAdapters.setVisible(bookList, isRecyclerVisible);
        }
        if ((dirtyFlags & 0x184L) != 0L) {


            ViewBindingAdapters.setVisible(filterEmptyStateLayout.getRoot(), isFilterEmptyStateVisible);
        }
        // Called on every rebind, so the includes are executed even when no bit of this binding
        // was set.
        executeBindingsOn(loadingLayout);
        executeBindingsOn(emptyStateLayout);
        executeBindingsOn(filterEmptyStateLayout);

    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // The parent counts as pending while any include is, so executePendingBindings on the
        // parent reaches them.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyStateLayout.hasPendingBindings()) {
            return true;
        }
        if (filterEmptyStateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        // The children are invalidated too, so a full invalidate also refreshes the included
        // layouts.
        loadingLayout.invalidateAll();
        emptyStateLayout.invalidateAll();
        filterEmptyStateLayout.invalidateAll();
        requestRebind();
    }

    public MyBooksFragmentBinding(Object bindingComponent, View root, ViewBindingBase2 emptyState, BaseBinding loading, BookShelfRecyclerView bookShelfRecyclerView, ConstraintLayout myBooksContainer, FilterEmptyStateBinding filterEmptyState, SwipeRefreshLayout swipeRefresh) {
        // This constructor only passes the views up; it clears no tags and does not invalidate.
        super(bindingComponent, root, emptyState, loading, bookShelfRecyclerView, myBooksContainer, filterEmptyState, swipeRefresh);
    }

    public MyBooksFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includeLayouts, viewsWithIds));
    }

    private MyBooksFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices: 0 container, 1 book list, 2 loading, 3 empty state, 4 filter empty state, 5
        // swipe refresh; the includes' order matches the static table.
        this(bindingComponent, root, (ViewBindingBase2) bindings[3], (BaseBinding) bindings[2], (BookShelfRecyclerView) bindings[1],
                (ConstraintLayout) bindings[0], (FilterEmptyStateBinding) bindings[4], (SwipeRefreshLayout) bindings[5]);
        // Marks each include as nested in this binding, so it rebinds with the parent rather than
        // on its own.
        setContainedBinding(this.emptyStateLayout);
        setContainedBinding(this.loadingLayout);
        setContainedBinding(this.filterEmptyStateLayout);
        this.bookList.setTag(null);
        this.myBooksContainer.setTag(null);
        // Tags the root with this binding, so later lookups on the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((MyBooksListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
