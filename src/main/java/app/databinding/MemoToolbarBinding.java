/*
 * Abstract binding base for the memo screen. It exposes the title, cover image, memo editor, date
 * text, three image buttons, a custom toolbar view and two dividers. It also holds two nullable
 * variables, a book cover model and an ObbeVanViewModel, which the concrete subclass sets and
 * binds.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.pdf_memo.ObbeVanToolbarView;
import jp.co.talvaza.activity.ui.pdf_memo.ObbeVanViewModel;

public abstract class MemoToolbarBinding extends ViewDataBinding {

	@Nullable
	public BookCoverUiModel cover;

	@Nullable
	public ObbeVanViewModel pageListener;

	public static final int DEFAULT_LAYOUT_INDEX = 0;


	@NonNull
	public final ImageView backButton;
	@NonNull
	public final ImageView deleteButton;

	@NonNull
	public final TextView dateView;
	@NonNull
	public final EditText memoEditor;
	@NonNull
	public final ImageView shareButton;
	@NonNull
	public final ObbeVanToolbarView toolbar;

	@NonNull
	public final TextView titleView;

	@NonNull
	public final View divider;

	@NonNull
	public final View divider2;
	@NonNull
	public final ImageView coverImage;

	/**
	 * Passes 1 as the count of observed fields; MemoToolbarBindingImpl uses that single slot for
	 * the book-download LiveData it reads from the view model.
	 */
	public MemoToolbarBinding(@Nullable Object bindingComponent, @NonNull View view, @NonNull TextView titleView, @NonNull View divider, @NonNull View divider2, @NonNull ImageView coverImage, @NonNull EditText memoEditor, @NonNull TextView dateView, @NonNull ImageView backButton, @NonNull ImageView deleteButton, @NonNull ObbeVanToolbarView toolbar, @NonNull ImageView shareButton) {
		super(bindingComponent, view, 1);
		this.titleView=titleView;

		this.divider = divider;

		this.divider2 = divider2;

		this.coverImage = coverImage;

		this.memoEditor = memoEditor;
		this.dateView = dateView;
		this.backButton = backButton;
		this.deleteButton = deleteButton;
		this.toolbar = toolbar;
		this.shareButton = shareButton;
	}

	public abstract void setCover(@Nullable BookCoverUiModel model);
	/**
	 * In MemoToolbarBindingImpl this view model also receives the button clicks and supplies the
	 * book, the memo and the toolbar listener.
	 */
	public abstract void setPageListener(@Nullable ObbeVanViewModel obbeVanViewModel);
}
