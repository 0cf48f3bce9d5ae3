/*
 * Binds one search-result row for a word hit from four inputs: a word model, a detail listener, a
 * book cover model and a title string. Each input has a setter that marks its own bit in
 * dirtyFlags and requests a rebind. executeBindings snapshots and clears the bits, derives
 * visibility flags and display strings from the word model, and updates only the views whose
 * inputs changed. Within a pass it adds local bits to choose the last-position text: a PDF
 * read-page text, an MP3 replay-position text or a scroll-percentage text. Taps on the clickable
 * view come back through onItemClick, which forwards the book id to the detail listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import androidx.databinding.library.baseAdapters.BR;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import adapters.TextBindingAdapters;
import cover.CoverBindingAdapter;
import adapters.ViewBindingAdapters;
import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.Book;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.common.TextViewWithDrawable;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.search_result.SearchResultDownloadStateView;
import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailItem;
import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailsRecyclerView;
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel;
import listeners.PositionClickListener;

public final class SearchResultWordBinding extends SearchResultDetailBinding implements PositionClickListener.PositionClickCallback {
    public static final SparseIntArray VIEW_IDS;
    /**
     * Held here rather than in the superclass, and taken from slot 9 of the bindings array.
     */
    public final ImageView downloadIconView;
    /**
     * Click callback with id 1, created once and attached to clickableView on a full rebind.
     */
    public final PositionClickListener mCallback1;
    /**
     * Bits: 0x1 word model, 0x2 detail listener, 0x4 cover, 0x8 title and 0x10 full invalidation.
     * executeBindings adds 32, 64, 128 and 256 to its local copy only.
     */
    public long dirtyFlags;

    static {
        // Views without binding tags, mapped to slots 13 to 23 of the 24-slot bindings array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.search_word_container, 13);
        VIEW_IDS.put(R.id.search_results_body, 14);
        VIEW_IDS.put(R.id.search_word_card, 15);
        VIEW_IDS.put(R.id.search_word, 16);
        VIEW_IDS.put(R.id.spacer, 17);
        VIEW_IDS.put(R.id.spacer_bottom_margin, 18);
        VIEW_IDS.put(R.id.divider, 19);
        VIEW_IDS.put(R.id.body_detail_header, 20);
        VIEW_IDS.put(R.id.body_detail_header_search_word, 21);
        VIEW_IDS.put(R.id.body_detail_header_search_word_contains, 22);
        VIEW_IDS.put(R.id.recyclerView, 23);
    }

    public SearchResultWordBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // There are no included layouts, so null is passed in place of an includes table.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 24, null, SearchResultWordBinding.VIEW_IDS));
    }

    private SearchResultWordBinding(final DataBindingComponent component, final View view, final Object[] array) {
        super(component, view, (TextViewWithDrawable) array[12], (TextView) array[21], (ImageView) array[4], (TextView) array[10], (ImageView) array[8], (View) array[19], (TextViewWithDrawable) array[5], (SearchResultDownloadStateView) array[11], (View) array[3], (ConstraintLayout) array[1], (TextViewWithDrawable) array[6], (TextViewWithDrawable) array[7], (SearchResultBodyDetailsRecyclerView) array[23], (ConstraintLayout) array[0], (TextView) array[16], (TextView) array[2]);
        // Every bit is set while the views are prepared; invalidateAll at the end replaces this
        // with 16.
        this.dirtyFlags = -1L;
        // Clears the binding tag on each bound view now that mapBindings has captured it.
        this.pageCountView.setTag(null);
        this.coverView.setTag(null);
        this.progressView.setTag(null);
        this.readIndicatorView.setTag(null);
        this.downloadPendingView.setTag(null);
        this.downloadStateView.setTag(null);
        this.notReadView.setTag(null);
        this.clickableView.setTag(null);
        this.downloadIconView = (ImageView) array[9];
        this.downloadIconView.setTag(null);
        this.notReadBadgeView.setTag(null);
        this.lastPositionView.setTag(null);
        this.bodyContainerView.setTag(null);
        this.filenameView.setTag(null);
        // Stores this binding on the root view under the dataBinding tag id.
        view.setTag(R.id.dataBinding, this);
        this.mCallback1 = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is part of masks 17, 18, 20 and 24 and is the only bit of mask 16, so a full
            // invalidation refreshes every bound view and reattaches the click listener.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no child bindings.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields or LiveData are registered, so updates arrive only through the
        // setters.
        return false;
    }

    @Override
    public void setBookCover(final BookCoverUiModel mBookCoverModel) {
        super.mBookCoverModel = mBookCoverModel;
        synchronized (this) {
            // Bit 0x4 reaches only the cover update (mask 20).
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setDetailUi(final SearchResultBodyDetailItem.BodyDetailListener mDetailModel) {
        super.mDetailModel = mDetailModel;
        synchronized (this) {
            // Bit 0x2 reaches only the cancel listener (mask 18).
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setWordModel(final SearchResultWordUiModel mWordModel) {
        super.mWordModel = mWordModel;
        synchronized (this) {
            // Bit 0x1 drives everything derived from the word model (mask 17).
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setTitle(final String mTitle) {
        super.mTitle = mTitle;
        synchronized (this) {
            // Bit 0x8 reaches only the page-count text (mask 24).
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears under the lock, so setters called during the pass mark a new
            // rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    
        final SearchResultWordUiModel wordModel = super.mWordModel;
        final SearchResultBodyDetailItem.BodyDetailListener detailModel = mDetailModel;
        final BookCoverUiModel bookCoverModel = mBookCoverModel;
        final String title = super.mTitle;
    
        boolean downloadIconVisible;
        // Starts false because it is assigned only on the non-PDF path below, which is also the
        // only place it is read.
        boolean isMp3 = false;
        boolean isDownloadCompleted;
        boolean isRead;
        boolean isReading;
        boolean isDownloadStateViewVisible;
        boolean isNotRead;
        boolean isNotDownloaded;
        String tempReadPagePercentage;
        boolean isPdf;
        String readPagePercentage;
        String filename;
    
        // Mask 17 is a word-model change or a full invalidation.
        if ((dirtyFlags & 17L) != 0L) {
            BookWithDownload book;
            if (wordModel != null) {
                downloadIconVisible = wordModel.isDownloadIconVisible();
                tempReadPagePercentage = wordModel.getReadPagePercentage();
                isPdf = wordModel.isPdf();
                isDownloadCompleted = wordModel.isDownloadCompleted();
                isRead = wordModel.isRead();
                isReading = wordModel.isReading();
                isDownloadStateViewVisible = wordModel.isDownloadStateViewVisible();
                isNotRead = wordModel.isNotRead();
                book = wordModel.getBook();
                isNotDownloaded = !wordModel.isDownloadCompleted();
            } else {
                downloadIconVisible = false;
                isPdf = false;
                isDownloadCompleted = false;
                isRead = false;
                isReading = false;
                isDownloadStateViewVisible = false;
                isNotRead = false;
                isNotDownloaded = true;
                tempReadPagePercentage = null;
                book = null;
            }
        
            if ((dirtyFlags & 17L) != 0L) {
                // Picks the local bit for the last-position text: 64 for PDF and 32 otherwise.
                dirtyFlags |= isPdf ? 64L : 32L;
            }

            // The percentage followed by the percent_text resource. A value of 42, for example,
            // gives 42 followed by that resource text.
            readPagePercentage = new StringBuilder().append(tempReadPagePercentage)
                                            .append(progressView.getResources().getString(R.string.percent_text))
                                            .toString();
            // The filename comes from the Book inside BookWithDownload; a null at either level
            // leaves it null.
            final Book bookEntity = book != null ? book.getBook() : null;
            filename = bookEntity != null ? bookEntity.getFilenameWithoutExtension() : null;
        } else {
            isNotDownloaded = false;
            isPdf = false;
            downloadIconVisible = false;
            isDownloadCompleted = false;
            isRead = false;
            isReading = false;
            isDownloadStateViewVisible = false;
            isNotRead = false;
            readPagePercentage = null;
            filename = null;
            tempReadPagePercentage = null;
        }
    
        // Mask 24 is a title change or a full invalidation; the page_count resource text is
        // prefixed to the title.
        final String pageNumber = (dirtyFlags & 24L) != 0L
                ? pageCountView.getResources().getString(R.string.page_count) + title
                : null;
    
        String readPageText;
        // 96 is 32 or 64, so this runs only when mask 17 was dirty and a format was chosen above.
        if ((dirtyFlags & 96L) != 0L) {
            if ((dirtyFlags & 32L) != 0L) {
                if (wordModel != null) {
                    isMp3 = wordModel.isMp3();
                }
                // Non-PDF rows are split again: 256 for MP3 and 128 for anything else.
                dirtyFlags |= isMp3 ? 256L : 128L;
            }
        
            if ((dirtyFlags & 64L) != 0L) {
                // PDF text is the last_page resource, then the read text, then read_page_text.
                final String tempReadText = wordModel != null ? wordModel.getReadText() : null;
                readPageText = new StringBuilder().append(lastPositionView.getResources().getString(R.string.last_page) + tempReadText)
                                                .append(lastPositionView.getResources().getString(R.string.read_page_text))
                                                .toString();
            } else {
                readPageText = null;
            }
        } else {
            readPageText = null;
        }
    
        String pageVolume;
        // For non-PDF, non-MP3 rows the text is last_scroll_position, the percentage, then
        // percent_text; without a model it falls back to the value read earlier.
        if ((dirtyFlags & 128L) != 0L) {
            final String scrollPercentage = (wordModel != null) ? wordModel.getReadPagePercentage() : tempReadPagePercentage;
            pageVolume = new StringBuilder().append(lastPositionView.getResources().getString(R.string.last_scroll_position) + scrollPercentage)
                                    .append(lastPositionView.getResources().getString(R.string.percent_text))
                                    .toString();
        } else {
            pageVolume = null;
        }
    
        String replayPositionText;
        // For MP3 rows the text is last_replay_position followed by the model's replay-position
        // text.
        if ((dirtyFlags & 256L) != 0L) {
            final String replayPosition = (wordModel != null) ? wordModel.getReplayPositionText() : null;
            replayPositionText = lastPositionView.getResources().getString(R.string.last_replay_position) + replayPosition;
        } else {
            replayPositionText = null;
        }
    
        // On the non-PDF path, MP3 rows replace pageVolume with the replay text; on any other path
        // pageVolume is cleared.
        if ((dirtyFlags & 32L) != 0L) {
            if (isMp3) {
                pageVolume = replayPositionText;
            }
        } else {
            pageVolume = null;
        }
    
        // For example, a non-PDF MP3 model sets bits 1, then 32, then 256, so pageVolume becomes
        // the replay text and is shown. A PDF model sets 64 and shows readPageText instead.
        final String lastPositionText = (dirtyFlags & 17L) != 0L ? (isPdf ? readPageText : pageVolume) : null;
    
        if ((dirtyFlags & 24L) != 0L) {
            TextBindingAdapters.setText(pageCountView, pageNumber);
        }
    
        // Mask 20 is a cover change or a full invalidation.
        if ((dirtyFlags & 20L) != 0L) {
            CoverBindingAdapter.bindCover(coverView, bookCoverModel);
        }
    
        // All word-model views are refreshed together. lastPositionView shows its text only while
        // isReading is true.
        if ((dirtyFlags & 17L) != 0L) {
            TextBindingAdapters.setText(progressView, readPagePercentage);
            ViewBindingAdapters.setVisible(progressView, isDownloadCompleted);
            ViewBindingAdapters.setVisible(readIndicatorView, isRead);
            ViewBindingAdapters.setVisible(downloadPendingView, isNotDownloaded);
            // The state view receives the whole word model as well as its own visibility flag.
            downloadStateView.setModel(wordModel);
            ViewBindingAdapters.setVisible(downloadStateView, isDownloadStateViewVisible);
            ViewBindingAdapters.setVisible(notReadView, isNotRead);
            ViewBindingAdapters.setVisible(downloadIconView, downloadIconVisible);
            ViewBindingAdapters.setVisible(notReadBadgeView, isNotRead);
            TextBindingAdapters.setText(lastPositionView, lastPositionText);
            ViewBindingAdapters.setVisible(lastPositionView, isReading);
            TextBindingAdapters.setText(filenameView, filename);
        }
    
        // Mask 18 is a listener change or a full invalidation; the same listener is used for
        // cancels.
        if ((dirtyFlags & 18L) != 0L) {
            downloadStateView.setCancelListener(detailModel);
        }
    
        // Only a full invalidation reattaches the callback, since mCallback1 never changes.
        if ((dirtyFlags & 16L) != 0L) {
            clickableView.setOnClickListener(mCallback1);
        }
    }
    
    /**
     * Reads the fields at tap time, so the latest model and listener are used. It does nothing
     * when the listener, the model or its book is null; otherwise it passes the book id with the
     * string "0".
     */
    @Override
    public void onItemClick(final int n) {
        final SearchResultWordUiModel wordModel = super.mWordModel;
        final SearchResultBodyDetailItem.BodyDetailListener detailModel = super.mDetailModel;
        if (detailModel == null) {
            return;
        }
        if (wordModel != null) {
            final BookWithDownload book = wordModel.getBook();
            if (book != null) {
                detailModel.onPageInfoClick(book.getId(), "0");
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps the four layout variables to their setters; unknown ids return false and change
        // nothing.
        if (BR.bookCover == variableId) {
            setBookCover((BookCoverUiModel) variable);
        } else if (BR.listener == variableId) {
            setDetailUi((SearchResultBodyDetailItem.BodyDetailListener) variable);
        } else if (BR.model == variableId) {
            setWordModel((SearchResultWordUiModel) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
