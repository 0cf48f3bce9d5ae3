/*
 * Abstract data-binding base for a page row of a search-result body. It holds the row's container,
 * divider and title views, plus two nullable variables, a click listener and a page model. A
 * concrete subclass fills those variables through the two setters and turns them into view
 * updates.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailItem;
import jp.co.talvaza.activity.ui.search_result.detail.model.BookBodyPageUiModel;

public abstract class BookBodyPageBinding extends ViewDataBinding {

	@Nullable
	public SearchResultBodyDetailItem.BodyDetailListener clickListener;

	@Nullable
	public BookBodyPageUiModel pageModel;

	public static final int DEFAULT_LAYOUT_INDEX = 0;


	@NonNull
	public final ConstraintLayout container;

	@NonNull
	public final View divider;

	@NonNull
	public final TextView pageTitle;

	/**
	 * Passes 0 to ViewDataBinding as the count of observed fields, so this binding registers no
	 * LiveData or observable of its own.
	 */
	public BookBodyPageBinding(@Nullable Object bindingComponent, @NonNull View view, @NonNull TextView pageTitle, @NonNull View divider, @NonNull ConstraintLayout container) {
		super(bindingComponent, view, 0);
		this.pageTitle=pageTitle;
		this.divider=divider;
		this.container=container;

	}

	public abstract void setClickListener(@Nullable SearchResultBodyDetailItem.BodyDetailListener bodyDetailListener);
	public abstract void setPageModel(@Nullable BookBodyPageUiModel pageModel);


}
