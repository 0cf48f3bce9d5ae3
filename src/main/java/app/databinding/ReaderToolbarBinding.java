/*
 * Abstract binding base for the PDF reader toolbar. It holds five image buttons and three
 * variables, a title, an expanded flag and a toolbar listener, which a concrete subclass sets
 * through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.ui.pdf_reader.PDFReaderToolbarView;

public abstract class ReaderToolbarBinding extends ViewDataBinding {

	@Nullable
	public PDFReaderToolbarView.ToolbarListener toolbarListener;

	/**
	 * False until setExpanded is called.
	 */
	public boolean expanded;

	@Nullable
	public String title;


	@NonNull
	public final ImageView backButton;

	@NonNull
	public final ImageView shareButton;

	@NonNull
	public final ImageView bookmarkButton;

	@NonNull
	public final ImageView menuButton;

	@NonNull
	public final ImageView searchButton;

	/**
	 * Passes 0 as the count of observed fields, so changes reach this binding only through the
	 * setters or an invalidation.
	 */
	public ReaderToolbarBinding(@Nullable Object bindingComponent, @NonNull View view, @NonNull ImageView backButton, @NonNull ImageView shareButton, @NonNull ImageView bookmarkButton, @NonNull ImageView menuButton, @NonNull ImageView searchButton) {
		super(bindingComponent, view, 0);
		this.backButton = backButton;
		this.shareButton = shareButton;
		this.bookmarkButton = bookmarkButton;
		this.menuButton = menuButton;
		this.searchButton = searchButton;
	}
	public abstract void setTitle(@Nullable String title);

	public abstract void setExpanded(boolean expanded);

	public abstract void setToolbarListener(@Nullable PDFReaderToolbarView.ToolbarListener toolbarListener);
}
