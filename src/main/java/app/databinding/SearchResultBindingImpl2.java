/*
 * Concrete binding for the word search-result screen that forwards its view model and lifecycle
 * owner to the included no-permission binding. Invalidation, pending checks and binding passes
 * also run on that included binding, so the two stay in step. The empty-result include is only
 * bound from its view and receives nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.search_result.SearchResultRecyclerView;
import jp.co.talvaza.activity.ui.search_result.SearchResultStateSource;

public final class SearchResultBindingImpl2 extends SearchResultBinding6 {

	public static final ViewDataBinding.IncludedLayouts sIncludes;

	public static final SparseIntArray sViewsWithIds;

	/**
	 * Bit 1 is a change in the included no-permission binding, 2 the view model and 4 a full
	 * invalidation. The value stays 0 until invalidateAll runs, which only the mapBindings
	 * constructor path calls.
	 */
	public long dirtyFlags;

	public SearchResultBindingImpl2(@Nullable Object bindingComponent, @NonNull View root, @NonNull ConstraintLayout container, @NonNull SearchResultRecyclerView resultList, @NonNull SearchNoPermissionBinding noPermissionLayout, @NonNull EmptyResultBinding wordListView) {
		super(bindingComponent, root, container, resultList, noPermissionLayout, wordListView);
	}

	public SearchResultBindingImpl2(DataBindingComponent bindingComponent, View root) {
		// Four slots: 0 is the root, 1 the empty-result view, 2 the included no-permission binding
		// and 3 the result list.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private SearchResultBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The empty-result slot holds a plain view, so it is wrapped with EmptyResultBinding.bind;
		// when that slot is empty, null is passed.
		this(bindingComponent, root, (ConstraintLayout) bindings[0], (SearchResultRecyclerView) bindings[3], (SearchNoPermissionBinding) bindings[2],
				bindings[1] != null ? EmptyResultBinding.bind((View) bindings[1]) : null);
		// Registers the included binding as a child, so its rebind requests are routed through
		// this binding.
		setContainedBinding(this.noPermissionLayout);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int index, @Nullable Object obj, int fieldId) {
		return index != 0 ? false : this.onChangeNoPermissionState((SearchNoPermissionBinding)obj, fieldId);
	}

	private boolean onChangeNoPermissionState(SearchNoPermissionBinding searchNoPermissionBinding, int fieldId) {
		if (fieldId == 0) {

			synchronized(this) {
				this.dirtyFlags |= 1L;
			}

			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// The owner is passed on so the included binding's LiveData observers follow the same
		// lifecycle.
		this.noPermissionLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final void setViewModel(@Nullable SearchResultStateSource viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			this.dirtyFlags |= 2L;
		}
		this.notifyPropertyChanged(22);
		super.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		SearchResultStateSource viewModel = this.viewModel;

		// Mask 6 is bits 2 and 4. Bit 1 alone changes nothing here, because the included binding
		// is executed below on every pass.
		if ((dirtyFlags & 6L) != 0L) {

			this.noPermissionLayout.setViewModel(viewModel);
		}

		// Runs the included binding's own pending updates after it has received the view model.
		this.executeBindingsOn(noPermissionLayout);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}

		// Pending work in the included binding also counts, so flushing this binding flushes it
		// too.
		return this.noPermissionLayout.hasPendingBindings();
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 4L;
		}
		// Invalidating the included binding as well makes the next pass rebuild all of its views.
		this.noPermissionLayout.invalidateAll();
		super.requestRebind();
	}

	static {
		// Layout index 0 includes search_no_permission into slot 2.
		sIncludes = new ViewDataBinding.IncludedLayouts(4);
		String[] includeLayouts = new String[]{"search_no_permission"};
		int[] includeIds = new int[]{2};
		int[] includeLayoutIds = new int[]{R.layout.search_no_permission};
		sIncludes.setIncludes(0, includeLayouts, includeIds, includeLayoutIds);
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.search_result_word_no_result, 1);
		sViewsWithIds.put(R.id.search_result_word_list, 3);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (BR.viewModel == variableId) {
			setViewModel((SearchResultStateSource) variable);
		} else {
			return false;
		}
		return true;
	}
}
