/*
 * Concrete binding for a search-result row that shows a word match inside a book. Three variables
 * arrive through setVariable or their setters: a SearchResultWordUiModel, a WordItemListener and a
 * BookCoverUiModel. Each setter stores its value, ORs its bit into mDirtyFlags and calls
 * requestRebind. executeBindings then snapshots and clears the flags, derives texts and
 * visibilities only for the variables whose bits are set, and writes them to the views. Clicks on
 * the item layout and the footer layout go through two PositionClickListener instances to
 * onItemClick, which forwards them to the listener with the current word model.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import adapters.ViewBindingAdapters;

import adapters.TextBindingAdapters;
import cover.CoverBindingAdapter;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.common.TextViewWithDrawable;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.search_result.SearchResultDownloadStateView;
import jp.co.talvaza.activity.ui.search_result.SearchResultWordItem;
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel;
import listeners.PositionClickListener;

public final class SearchResultWordItemBinding extends AbstractSearchResultItemBinding implements PositionClickListener.PositionClickCallback  {

    /**
     * Only the two Space views need id entries, at slots 19 and 20.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 19);
        sViewsWithIds.put(R.id.spacer_bottom_margin, 20);
    }

    // 0x1 word model, 0x2 listener, 0x4 cover, 0x8 full rebind;
    // 0x10 / 0x20 not pdf / pdf, 0x40 / 0x80 not mp3 / mp3
    public long mDirtyFlags = -1L;
    /**
     * The one view this class keeps itself, taken from slot 13; its visibility follows
     * isDownloadIconVisible.
     */
    public final ImageView mCallback4;

    /**
     * These call onItemClick with position 1 (item layout) or 2 (footer layout). They are created
     * once in the constructor and attached in executeBindings whenever bit 0x8 is set.
     */
    public final PositionClickListener mFirstAction;
    public final PositionClickListener mSecondAction;

    public SearchResultWordItemBinding(androidx.databinding.DataBindingComponent selector, View view) {
        // 21 is the size of the bindings array: slot 0 holds the root and slots 1 to 20 hold the
        // child views.
        this(selector, view, ViewDataBinding.mapBindings(selector, view, 21, null, sViewsWithIds));
    }

    private SearchResultWordItemBinding(androidx.databinding.DataBindingComponent selector, View view,
            Object[] bindings) {
        // The superclass receives the seventeen views it keeps as fields. The order of these casts
        // must match its parameter list, because a mismatched slot either fails with
        // ClassCastException or binds the wrong view.
        super(selector, view
            , (ImageView) bindings[4]
            , (TextView) bindings[14]
            , (ImageView) bindings[12]
            , (TextViewWithDrawable) bindings[5]
            , (SearchResultDownloadStateView) bindings[15]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (TextViewWithDrawable) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (TextView) bindings[9]
            , (TextViewWithDrawable) bindings[11]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[16]
            , (TextViewWithDrawable) bindings[17]
            , (TextView) bindings[2]
            );
        Space spacer = (Space) bindings[19];
        Space spacerBottomMargin = (Space) bindings[20];

        // Clears the tags that mapBindings used to locate each view.
        mCoverImage.setTag(null);
        mTitleText.setTag(null);
        mIconView.setTag(null);
        mTitleWithIcon.setTag(null);
        mDownloadStateView.setTag(null);
        mDivider.setTag(null);
        mItemLayout.setTag(null);
        ConstraintLayout constraintLayout_DataBinder = (ConstraintLayout) bindings[0];
        constraintLayout_DataBinder.setTag(null);
        mCallback4 = (ImageView) bindings[13];
        mCallback4.setTag(null);
        mSubtitleWithIcon.setTag(null);
        mBadgeImage.setTag(null);
        mDownloadIcon.setTag(null);
        mReadIcon.setTag(null);
        mPageCountText.setTag(null);
        mProgressView.setTag(null);
        mSubtitleText.setTag(null);
        mFooterLayout.setTag(null);
        mFooterView.setTag(null);
        mFooterText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Assigned before invalidateAll, whose scheduled pass attaches them under bit 0x8.
        mSecondAction = new PositionClickListener(this, 2);
        mFirstAction = new PositionClickListener(this, 1);
        // Sets only bit 0x8, which executeBindings treats as a full rebind because the word-model,
        // cover and listener masks all include it.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object,
            int index) {
        switch (localFieldId) {
            default :
            return false;
        }
    }

    @Override
    public final void setCover(BookCoverUiModel coverModel) {
        this.mCoverModel = coverModel;
        synchronized(this) {
            // Bit 0x4 is read only by the cover check (mask 0xc), so a new cover rebinds the image
            // and nothing else.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public final void setListener(SearchResultWordItem.WordItemListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x2 only reattaches the cancel listener on the download state view (mask 0xa).
            // The click paths read mListener at click time, so they need no rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
    @Override
    public final void setWordModel(SearchResultWordUiModel wordModel) {
        this.mWordModel = wordModel;
        synchronized(this) {
            // Bit 0x1 reruns every text and visibility derived from the word model (mask 0x9).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourcePosition) {
        switch(sourcePosition) {
            case 1: {
                SearchResultWordUiModel wordModel = mWordModel;
                SearchResultWordItem.WordItemListener listener = mListener;
                if (listener != null) {
                    listener.onWordClick(wordModel);
                }
                break;
            }
            // Position 2 comes from mSecondAction on the footer layout; any other position is
            // ignored.
            case 2: {
                SearchResultWordUiModel wordModel = mWordModel;
                SearchResultWordItem.WordItemListener listener = mListener;
                if (listener != null) {
                    listener.onWordSelected(wordModel);
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that races with this pass sets its bit
        // again and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchResultWordUiModel wordModel = mWordModel;
        SearchResultWordItem.WordItemListener listener = mListener;
        BookCoverUiModel coverModel = mCoverModel;
        // Mask 0x9 is nonzero when either the word-model bit or the full-rebind bit is set.
        long wordModelFlags = dirtyFlags & 0x9L;
        boolean wordModelMp3 = false;
        String wordModelReadPagePercentage;
        boolean wordModelPdf;
        boolean wordModelOptimized;
        String readPagePercentageText;
        String optimizedLabelText;
        boolean wordModelDownloadCompleted1;
        String pageCountText;
        boolean wordModelDownloadIconVisible;
        boolean wordModelDownloadCompleted;
        boolean wordModelIsRead;
        boolean wordModelReading;
        boolean wordModelOptimizedTxt;
        boolean wordModelOptimizedMp3;
        boolean wordModelDownloadStateViewVisible;
        String wordModelBody;
        int wordModelHighlightColorRes;
        boolean wordModelOptimizedPdf;
        String bookBookFilenameWithoutExtension;
        boolean wordModelNotRead;
        // When neither bit is set, every derived value takes a default, and the block near the end
        // that writes these values is skipped under the same mask.
        if (wordModelFlags != 0L) {
            BookWithDownload wordModelBook;
            boolean wordModelDownloadCompleted2;
            String wordModelOptimizedType;
            String wordModelPageCount;
            // A null model leaves every flag false, the highlight color 0 and every string null;
            // the concatenations below then append the literal text null.
            if (wordModel != null) {
                wordModelDownloadIconVisible = wordModel.isDownloadIconVisible();
                wordModelReadPagePercentage = wordModel.getReadPagePercentage();
                wordModelPdf = wordModel.isPdf();
                wordModelDownloadCompleted = wordModel.isDownloadCompleted();
                wordModelIsRead = wordModel.isRead();
                wordModelReading = wordModel.isReading();
                wordModelOptimizedTxt = wordModel.isOptimizedTxt();
                wordModelOptimizedMp3 = wordModel.isOptimizedMp3();
                wordModelDownloadStateViewVisible = wordModel.isDownloadStateViewVisible();
                wordModelNotRead = wordModel.isNotRead();
                wordModelBody = wordModel.getBody();
                wordModelBook = wordModel.getBook();
                wordModelHighlightColorRes = wordModel.getHighlightColorRes();
                wordModelOptimizedType = wordModel.getOptimizedType();
                wordModelOptimized = wordModel.isOptimized();
                wordModelDownloadCompleted2 = wordModel.isDownloadCompleted();
                wordModelOptimizedPdf = wordModel.isOptimizedPdf();
                wordModelPageCount = wordModel.getPageCount();
            } else {
                wordModelOptimized = false;
                wordModelDownloadIconVisible = false;
                wordModelPdf = false;
                wordModelDownloadCompleted = false;
                wordModelIsRead = false;
                wordModelReading = false;
                wordModelOptimizedTxt = false;
                wordModelOptimizedMp3 = false;
                wordModelDownloadStateViewVisible = false;
                wordModelNotRead = false;
                wordModelHighlightColorRes = 0;
                wordModelDownloadCompleted2 = false;
                wordModelOptimizedPdf = false;
                wordModelPageCount = null;
                wordModelOptimizedType = null;
                wordModelReadPagePercentage = null;
                wordModelBody = null;
                wordModelBook = null;
            }
            // Records the content type as a derived bit for the later steps: 0x20 for pdf, 0x10
            // otherwise. Example: a non-pdf model that arrives with flags 0x1 leaves this step
            // with 0x11.
            if (wordModelFlags != 0L) {
                if (wordModelPdf) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: a percentage string of 42 gives 42 followed by the percent_text string.
            readPagePercentageText = new StringBuilder().append(wordModelReadPagePercentage)
                    .append(mTitleText.getResources().getString(R.string.percent_text)).toString();
            // The optimized-book label string followed by the optimized type.
            optimizedLabelText = mPageCountText.getResources().getString(R.string.item_my_book_row_optimized_book_label)
                    + wordModelOptimizedType;
            // Inverted download state: true while the download is not complete; it drives the
            // visibility of mTitleWithIcon.
            wordModelDownloadCompleted1 = !wordModelDownloadCompleted2;
            // The page count ends up wrapped between the page_count_open and page_count_close
            // strings.
            String pageCountOpenText = mFooterView.getResources().getString(R.string.page_count_open) + wordModelPageCount;
            Book bookBook;
            // The filename comes from the nested Book; a null wrapper or a null Book leaves the
            // footer text null.
            if (wordModelBook != null) {
                bookBook = wordModelBook.getBook();
            } else {
                bookBook = null;
            }
            pageCountText = new StringBuilder().append(pageCountOpenText)
                    .append(mFooterView.getResources().getString(R.string.page_count_close)).toString();
            if (bookBook != null) {
                bookBookFilenameWithoutExtension = bookBook.getFilenameWithoutExtension();
            } else {
                bookBookFilenameWithoutExtension = null;
            }
        } else {
            wordModelOptimized = false;
            wordModelDownloadCompleted1 = false;
            wordModelDownloadIconVisible = false;
            wordModelDownloadCompleted = false;
            wordModelPdf = false;
            wordModelIsRead = false;
            wordModelReading = false;
            wordModelOptimizedTxt = false;
            wordModelOptimizedMp3 = false;
            wordModelDownloadStateViewVisible = false;
            wordModelNotRead = false;
            wordModelHighlightColorRes = 0;
            wordModelOptimizedPdf = false;
            pageCountText = null;
            readPagePercentageText = null;
            optimizedLabelText = null;
            bookBookFilenameWithoutExtension = null;
            wordModelReadPagePercentage = null;
            wordModelBody = null;
        }
        String readPageText;
        // Mask 0x30 is nonzero whenever the word model was evaluated in this pass, because one of
        // the two content bits was just set.
        if ((dirtyFlags & 0x30L) != 0L) {
            long notPdfFlag = dirtyFlags & 0x10L;
            // Only a non-pdf model is asked isMp3, which then records 0x80 for mp3 and 0x40
            // otherwise. For pdf, wordModelMp3 stays false.
            if (notPdfFlag != 0L) {
                if (wordModel != null) {
                    wordModelMp3 = wordModel.isMp3();
                }
                if (notPdfFlag != 0L) {
                    if (wordModelMp3) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            // Pdf progress text: the last_page string, then the read text, then read_page_text.
            if ((dirtyFlags & 0x20L) != 0L) {
                String wordModelReadText = wordModel != null ? wordModel.getReadText() : null;
                readPageText = new StringBuilder().append(mProgressView.getResources().getString(R.string.last_page)
                        + wordModelReadText).append(mProgressView.getResources().getString(R.string.read_page_text))
                        .toString();
            } else {
                readPageText = null;
            }
        } else {
            readPageText = null;
        }
        String scrollPositionText;
        // Progress text for content that is not mp3: last_scroll_position, then the read
        // percentage, then percent_text.
        if ((dirtyFlags & 0x40L) != 0L) {
            // With a null model this falls back to the value read earlier, which is also null in
            // that case.
            String percentage = wordModel != null ? wordModel.getReadPagePercentage() : wordModelReadPagePercentage;
            scrollPositionText = new StringBuilder().append(mProgressView.getResources()
                    .getString(R.string.last_scroll_position) + percentage)
                    .append(mProgressView.getResources().getString(R.string.percent_text)).toString();
        } else {
            scrollPositionText = null;
        }
        String positionText;
        // Mp3 progress text: last_replay_position followed by the replay position text.
        if ((dirtyFlags & 0x80L) != 0L) {
            String wordModelReplayPositionText = wordModel != null ? wordModel.getReplayPositionText() : null;
            positionText = mProgressView.getResources().getString(R.string.last_replay_position) + wordModelReplayPositionText;
        } else {
            positionText = null;
        }
        // For a non-pdf model, positionText keeps the replay text when the content is mp3 and
        // becomes the scroll text otherwise. For pdf it is cleared, since readPageText is used
        // instead.
        if ((0x10L & dirtyFlags) != 0L) {
            if (!wordModelMp3) {
                positionText = scrollPositionText;
            }
        } else {
            positionText = null;
        }
        long wordModelBindFlags = 9L & dirtyFlags;
        // Picks the progress line: readPageText for pdf, positionText otherwise, and null when the
        // model bits are clear, in which case nothing is written.
        String progressText = wordModelBindFlags != 0L ? wordModelPdf ? readPageText : positionText : null;
        // Mask 0xc is nonzero when the cover changed or a full rebind was requested.
        if ((0xcL & dirtyFlags) != 0L) {
            CoverBindingAdapter.bindCover(mCoverImage, coverModel);
        }
        if (wordModelBindFlags != 0L) {
            // Every view driven by the word model is rewritten together, so a model change resets
            // any visibility that the previous model set.
            TextBindingAdapters.setText(mTitleText, readPagePercentageText);
            ViewBindingAdapters.setVisible(mTitleText, wordModelDownloadCompleted);
            ViewBindingAdapters.setVisible(mIconView, wordModelIsRead);
            ViewBindingAdapters.setVisible(mTitleWithIcon, wordModelDownloadCompleted1);
            ViewBindingAdapters.setVisible(mDownloadStateView, wordModelDownloadStateViewVisible);
            // The download state view receives the whole model, null included.
            mDownloadStateView.setModel(wordModel);
            ViewBindingAdapters.setVisible(mDivider, wordModelNotRead);
            ViewBindingAdapters.setVisible(mCallback4, wordModelDownloadIconVisible);
            ViewBindingAdapters.setVisible(mSubtitleWithIcon, wordModelNotRead);
            ViewBindingAdapters.setVisible(mBadgeImage, wordModelOptimizedMp3);
            ViewBindingAdapters.setVisible(mDownloadIcon, wordModelOptimizedPdf);
            ViewBindingAdapters.setVisible(mReadIcon, wordModelOptimizedTxt);
            TextBindingAdapters.setText(mPageCountText, optimizedLabelText);
            ViewBindingAdapters.setVisible(mPageCountText, wordModelOptimized);
            TextBindingAdapters.setText(mProgressView, progressText);
            ViewBindingAdapters.setVisible(mProgressView, wordModelReading);
            TextBindingAdapters.setText(mSubtitleText, wordModelBody);
            // Color resource id 0 is passed when the model is null.
            ViewBindingAdapters.setTextColorRes(mSubtitleText, wordModelHighlightColorRes);
            TextBindingAdapters.setText(mFooterView, pageCountText);
            TextBindingAdapters.setText(mFooterText, bookBookFilenameWithoutExtension);
        }
        // Mask 0xa is nonzero when the listener changed or a full rebind was requested; the
        // listener passed on may be null.
        if ((0xaL & dirtyFlags) != 0L) {
            mDownloadStateView.setCancelListener(listener);
        }
        // Click listeners are attached only on a full rebind. They read the current variables at
        // click time, so later variable changes need no reattachment.
        if ((dirtyFlags & 0x8L) != 0L) {
            mItemLayout.setOnClickListener(mFirstAction);
            mFooterLayout.setOnClickListener(mSecondAction);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        // Replaces the flags rather than ORing into them, so pending bits collapse into 0x8, which
        // already implies every other check.
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The casts throw ClassCastException when a value of the wrong type arrives under a known
        // id; any other id returns false without touching state.
        if (BR.bookCover == variableId) {
            setCover((BookCoverUiModel) variable);
        } else if (BR.listener == variableId) {
            setListener((SearchResultWordItem.WordItemListener) variable);
        } else if (BR.model == variableId) {
            setWordModel((SearchResultWordUiModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
