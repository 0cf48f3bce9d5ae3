/*
 * Fills a title-search row from three variables and reacts to taps. Each setter stores its value,
 * ORs in its own dirty bit and requests a rebind. executeBindings takes the flags under the lock
 * and redoes only the groups whose bits are set; the full-rebind bit 0x8 is part of every group.
 * The title model drives the title, progress text, visibilities and download state view, and the
 * cover model loads the cover. The listener goes to the download view's cancel icon and is read by
 * the click lambdas at tap time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import adapters.TextBindingAdapters;
import adapters.ViewBindingAdapters;
import app.cover.BookCoverLoader;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.search_result.SearchResultDownloadStateView;
import jp.co.talvaza.activity.ui.search_result.SearchResultTitleItem;
import jp.co.talvaza.activity.ui.search_result.model.SearchResultTitleUiModel;

/**
 * Binds one title-search hit row, as SearchResultWordItemBinding binds a word hit: the title model
 * drives the title, reading position and download state; a tap asks the listener to open the
 * book, a long press to download it, the download state's cancel icon to cancel.
 * The cover (mCoverModel) goes through BookCoverLoader.bindCover.
 */
public final class SearchResultTitleItemBindingImpl extends SearchResultItemBindingBase {

    // 0x1 title model, 0x2 listener, 0x4 cover, 0x8 full rebind
    public long mDirtyFlags = -1L;

    public SearchResultTitleItemBindingImpl(DataBindingComponent component, View view) {
        // Six slots and no id map: the root is at slot 0 and the five views at slots 1 to 5.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    private SearchResultTitleItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (SearchResultDownloadStateView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        mItemLayout.setTag(null);
        mCoverImage.setTag(null);
        mTitleText.setTag(null);
        mProgressText.setTag(null);
        mDownloadStateView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setTitleModel(SearchResultTitleUiModel titleModel) {
        this.mTitleModel = titleModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports BR.model, the variable id that setVariable routes back to this setter.
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public void setCoverModel(BookCoverUiModel coverModel) {
        this.mCoverModel = coverModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bookCover);
        requestRebind();
    }

    @Override
    public void setListener(SearchResultTitleItem.TitleItemListener listener) {
        this.mListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Copied once so every group below sees the same values for the whole pass.
        SearchResultTitleUiModel titleModel = mTitleModel;
        SearchResultTitleItem.TitleItemListener listener = mListener;
        // 0x9 means a new title model or a full rebind; a listener-only change (0x2) skips this
        // group.
        if ((dirtyFlags & 0x9L) != 0L) {
            // A null model gives a null book, so the title is set to null, and both the progress
            // and download views become invisible below.
            BookWithDownload book = titleModel != null ? titleModel.getBook() : null;
            TextBindingAdapters.setText(mTitleText, book != null ? book.getBook().getFilenameWithoutExtension() : null);
            // The reading position as the word row shows it: the last page for a PDF, the read
            // percentage otherwise; only while the book is being read.
            String progress = null;
            if (titleModel != null) {
                // Example: a PDF whose getReadText is "12" gives last_page + "12" +
                // read_page_text; a non-PDF at 40 percent gives last_scroll_position + 40 +
                // percent_text.
                progress = titleModel.isPdf()
                        ? mProgressText.getResources().getString(R.string.last_page) + titleModel.getReadText()
                                + mProgressText.getResources().getString(R.string.read_page_text)
                        : mProgressText.getResources().getString(R.string.last_scroll_position) + titleModel.getReadPagePercentage()
                                + mProgressText.getResources().getString(R.string.percent_text);
            }
            TextBindingAdapters.setText(mProgressText, progress);
            // The text is filled even while the view is hidden, and visibility follows isReading
            // as read during this pass.
            ViewBindingAdapters.setVisible(mProgressText, titleModel != null && titleModel.isReading());
            ViewBindingAdapters.setVisible(mDownloadStateView, titleModel != null && titleModel.isDownloadStateViewVisible());
            // Given the model even when it is null or the view is hidden.
            mDownloadStateView.setModel(titleModel);
        }
        // 0xc means a new cover or a full rebind; a null cover model skips the load, so the image
        // view keeps whatever it last showed.
        if ((dirtyFlags & 0xcL) != 0L && mCoverModel != null) {
            BookCoverLoader.bindCover(mCoverImage, mCoverModel);
        }
        // 0xa means a new listener or a full rebind; a null listener is passed on as it is.
        if ((dirtyFlags & 0xaL) != 0L) {
            mDownloadStateView.setCancelListener(listener);
        }
        // Set only on a full rebind; a new listener or model needs no reattachment because the
        // lambdas read the fields when tapped.
        if ((dirtyFlags & 0x8L) != 0L) {
            // Read at tap time, so a later listener or model is the one asked.
            mItemLayout.setOnClickListener(v -> {
                if (mListener != null && mTitleModel != null) {
                    mListener.onTitleClick(mTitleModel.getBook());
                }
            });
            // Returns false, leaving the long press unconsumed, when the listener or model is
            // missing; otherwise the listener's answer decides.
            mItemLayout.setOnLongClickListener(v -> mListener != null && mTitleModel != null
                    && mListener.onTitleLongClick(mTitleModel.getBook()));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8 and drops pending bits, which loses nothing because 0x8 makes every
            // group run.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the three declared variables; a value of the wrong type makes the cast
        // throw a ClassCastException.
        if (BR.bookCover == variableId) {
            setCoverModel((BookCoverUiModel) variable);
        } else if (BR.listener == variableId) {
            setListener((SearchResultTitleItem.TitleItemListener) variable);
        } else if (BR.model == variableId) {
            setTitleModel((SearchResultTitleUiModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
