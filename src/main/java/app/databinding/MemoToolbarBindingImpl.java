/*
 * Binds the memo screen through a bit mask of dirty flags. Each setter, and the observed
 * book-download LiveData, sets one bit and requests a rebind. executeBindings takes and clears the
 * mask, then updates only the views whose bits are set. The filename, memo text and update time
 * come from the LiveData the view model returns, which is re-registered on each relevant pass so
 * later changes arrive through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import adapters.TextBindingAdapters;
import app.cover.BookCoverLoader;
import kotlin.jvm.internal.Intrinsics;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.BookMemo;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.pdf_memo.ObbeVanToolbarView;
import jp.co.talvaza.activity.ui.pdf_memo.ObbeVanViewModel;
import listeners.PositionClickListener;

/**
 * Binds the memo screen to a cover and a ObbeVanViewModel. The three click listeners send their
 * ids to onItemClick, which calls the matching action on the view model.
 */
public final class MemoToolbarBindingImpl extends MemoToolbarBinding implements PositionClickListener.PositionClickCallback {

	/**
	 * Lists only the two dividers, for slots 9 and 10 of the 11 that mapBindings fills; slot 0 is
	 * the root ConstraintLayout.
	 */
	public static final SparseIntArray sViewsWithIds;

	/**
	 * Each listener wraps this binding with a fixed id for onItemClick. This one sends 2
	 * (showMemoEditor) and is set on deleteButton. toolbarClickListener sends 3 (closeMemo) on
	 * backButton, and closeClickListener sends 1 (saveMemo) on shareButton.
	 */
	@NonNull
	public final PositionClickListener memoClickListener;
	@NonNull
	public final PositionClickListener toolbarClickListener;
	@NonNull
	public final PositionClickListener closeClickListener;

	/**
	 * Bit 1 is the observed book-download LiveData, bit 2 the cover, bit 4 the view model and bit
	 * 8 a full invalidation. The -1 start value is replaced with 8 by invalidateAll in the
	 * constructor.
	 */
	public long dirtyFlags = -1L;

	public MemoToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
	}

	private MemoToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root,
				(TextView)bindings[2],
				(View)bindings[9],
				(View)bindings[10],
				(ImageView)bindings[3],
				(EditText)bindings[5],
				(TextView)bindings[4],
				(ImageView)bindings[8],
				(ImageView)bindings[7],
				(ObbeVanToolbarView)bindings[1],
				(ImageView)bindings[6]);

		this.titleView.setTag((Object)null);
		this.coverImage.setTag((Object)null);
		((ConstraintLayout)bindings[0]).setTag((Object)null);
		this.memoEditor.setTag((Object)null);
		this.dateView.setTag((Object)null);
		this.backButton.setTag((Object)null);
		this.deleteButton.setTag((Object)null);
		this.toolbar.setTag((Object)null);
		this.shareButton.setTag((Object)null);
		root.setTag(R.id.dataBinding, this);
		this.memoClickListener = new PositionClickListener((PositionClickListener.PositionClickCallback)this, 2);
		this.toolbarClickListener = new PositionClickListener((PositionClickListener.PositionClickCallback)this, 3);
		this.closeClickListener = new PositionClickListener((PositionClickListener.PositionClickCallback)this, 1);
		this.invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int index, @Nullable Object obj, int fieldId) {
		return index != 0 ? false : this.onChangeDownloadState((LiveData<BookWithDownload>)obj, fieldId);
	}

	private boolean onChangeDownloadState(LiveData<BookWithDownload> data, int fieldId) {
		// Only a whole-value change (fieldId 0) marks bit 1; returning true asks the library to
		// schedule a rebind.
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
	public final void setCover(@Nullable BookCoverUiModel cover) {
		this.cover = cover;
		synchronized(this) {
			this.dirtyFlags |= 2L;
		}
		this.notifyPropertyChanged(BR.bookCover);
		super.requestRebind();
	}

	@Override
	public final void setPageListener(@Nullable ObbeVanViewModel viewModel) {
		this.pageListener = viewModel;
		synchronized(this) {
			this.dirtyFlags |= 4L;
		}
		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		if (variableId == BR.bookCover) {
			setCover((BookCoverUiModel) variable);
		} else if (variableId == BR.viewModel) {
			setPageListener((ObbeVanViewModel) variable);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public final void onItemClick(int id) {
		switch(id) {
			case 1:
				// Each case reads pageListener into a local and checks it for null, so a click
				// before the view model is set, or after it is cleared, does nothing.
				ObbeVanViewModel thisListener = this.pageListener;
				if(thisListener != null) {
					thisListener.saveMemo();
				}
				break;
			case 2:
				thisListener = this.pageListener;
				if(thisListener != null) {
					thisListener.showMemoEditor();
				}
				break;
			case 3:
				thisListener = this.pageListener;
				if(thisListener != null) {
					thisListener.closeMemo();
				}
		}

	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			// The mask is copied and cleared under the lock, so a change that arrives while views
			// are being updated sets a fresh bit and schedules another pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		BookCoverUiModel modelBookCover = this.cover;
		ObbeVanViewModel pageListener = this.pageListener;
		String text = null;

		Book book = null;
		BookMemo memo = null;
		BookWithDownload bookWithDownload = null;
		LiveData<BookWithDownload> downloadValue = null;
		LocalDateTime dateString = null;
		String textString = null;

		// Mask 13 is bits 1, 4 and 8: the LiveData value, the view model or a full invalidation
		// can change the filename, memo text and date.
		if (!((13L & dirtyFlags) == 0L)) {

			if(pageListener != null) {
				downloadValue = pageListener.getBookDownload();
			}
			// Re-registering slot 0 on each such pass moves observation to whatever LiveData the
			// current view model returns; passing null when there is no view model stops
			// observing.
			this.updateLiveDataRegistration(0, downloadValue);

			if(downloadValue != null) {
				bookWithDownload = downloadValue.getValue();
			}


			if(bookWithDownload != null) {
				memo = bookWithDownload.getMemo();
				book = bookWithDownload.getBook();
			}

			if(memo != null){
				textString = memo.getContent();
				dateString = memo.getUpdatedAt();
			}

			if(book != null){
				text = book.getFilename();
			}
		}


		// Mask 10 is bits 2 and 8: a new cover or a full invalidation reloads the cover image.
		if ((dirtyFlags & 10L) != 0L) {
			BookCoverLoader.bindCover(this.coverImage, modelBookCover);
		}

		if ((dirtyFlags & 13L) != 0L) {
			TextBindingAdapters.setText(this.titleView, text);
			TextBindingAdapters.setText(this.memoEditor, textString);
			TextView thisView = this.dateView;
			Intrinsics.checkNotNullParameter(thisView, "<this>");

			// When there is no memo or no update time, setText is skipped and the date view keeps
			// its current text.
			if(dateString != null) {
				thisView.setText(dateString.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")));
			}
		}

		if ((dirtyFlags & 8L) != 0L) {

			// Bit 8 is set only by invalidateAll(), so the click listeners are attached once per full rebind.
			this.backButton.setOnClickListener(toolbarClickListener);
			this.deleteButton.setOnClickListener(memoClickListener);
			this.shareButton.setOnClickListener(closeClickListener);
		}

		// Mask 12 is bits 4 and 8, so the toolbar view receives the view model again whenever it
		// is replaced, including with null.
		if ((dirtyFlags & 12L) != 0L) {

			this.toolbar.setListener(pageListener);
		}

	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			// Only bit 8 is set, yet every mask tested in executeBindings contains 8, so a full
			// invalidation still refreshes every view.
			this.dirtyFlags = 8L;
		}
		this.requestRebind();
	}

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.divider, 9);
		sViewsWithIds.put(R.id.divider2, 10);
	}
}
