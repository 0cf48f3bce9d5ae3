/*
 * Abstract binding base for the word search-result screen. It holds the root layout, the result
 * list, two included layout bindings (a no-permission view and an empty-result view) and one
 * view-model variable. The static inflate and bind helpers create or find the binding for
 * fragment_search_result_word with the app's default binding component.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import jp.co.talvaza.activity.R;
import androidx.databinding.DataBindingUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.search_result.SearchResultRecyclerView;
import jp.co.talvaza.activity.ui.search_result.SearchResultStateSource;

public abstract class SearchResultBinding6 extends ViewDataBinding {

	@Nullable
	public SearchResultStateSource viewModel;

	public static final int DEFAULT_LAYOUT_INDEX = 0;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final SearchResultRecyclerView resultList;

	@NonNull
	public final SearchNoPermissionBinding noPermissionLayout;

	@NonNull
	public final EmptyResultBinding wordListView;

	/**
	 * The View parameter named rootLayout is the binding root handed to ViewDataBinding; the
	 * ConstraintLayout named root is what the rootLayout field stores.
	 */
	public SearchResultBinding6(@Nullable Object dataBinding, @NonNull View rootLayout, @NonNull ConstraintLayout root, @NonNull SearchResultRecyclerView resultList, @NonNull SearchNoPermissionBinding noPermissionLayout, @NonNull EmptyResultBinding wordListView) {
		// 1 is the count of observed fields; SearchResultBindingImpl2 uses it for the included
		// no-permission binding.
		super(dataBinding, rootLayout, 1);
		this.rootLayout=root;

		this.resultList = resultList;

		this.noPermissionLayout = noPermissionLayout;

		this.wordListView = wordListView;
	}
	public abstract void setViewModel(@Nullable SearchResultStateSource viewmodel);

	@Nullable
	public SearchResultStateSource getViewModel() {
		return viewModel;
	}

	public static SearchResultBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_result_word, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	public static SearchResultBinding6 bind(View view) {
		return (SearchResultBinding6) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search_result_word);
	}
}
