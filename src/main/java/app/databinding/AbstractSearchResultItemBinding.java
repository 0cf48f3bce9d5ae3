/*
 * Abstract binding of one word-search hit row: seventeen final view references from the row layout
 * and three bound values, the cover model, the hit's word model and the tap listener, which
 * subclasses take through their setters and draw into those views. bind attaches it to a view
 * already inflated from the word-search row layout, using the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.common.TextViewWithDrawable;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.search_result.SearchResultDownloadStateView;
import jp.co.talvaza.activity.ui.search_result.SearchResultWordItem;
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel;

/**
 * Base of a word-search hit row: the book's cover, title, badges, reading position and download
 * state, over a footer with the hit text; taps go to the word item listener.
 */
public abstract class AbstractSearchResultItemBinding extends ViewDataBinding {
    /** No marker: the row's binding is looked up with the default component. */
    public static final int initMarker = 0;

    /**
     * Fixed at construction, one per view the row uses; each comes from the constructor parameter
     * of the matching name.
     */
    public final ImageView mCoverImage;
    public final TextView mTitleText;
    public final ImageView mIconView;
    public final TextViewWithDrawable mTitleWithIcon;
    public final SearchResultDownloadStateView mDownloadStateView;
    public final View mDivider;
    public final ConstraintLayout mItemLayout;
    public final TextViewWithDrawable mSubtitleWithIcon;
    public final ImageView mBadgeImage;
    public final ImageView mDownloadIcon;
    public final ImageView mReadIcon;
    public final TextView mPageCountText;
    public final TextViewWithDrawable mProgressView;
    public final TextView mSubtitleText;
    public final ConstraintLayout mFooterLayout;
    public final TextViewWithDrawable mFooterView;
    public final TextView mFooterText;

    /**
     * Bound values held for subclasses: cover, listener and word model.
     */
    public BookCoverUiModel mCoverModel;
    public SearchResultWordItem.WordItemListener mListener;
    public SearchResultWordUiModel mWordModel;

    /**
     * Takes the root and the seventeen views in field order; none of them is checked for null.
     */
    public AbstractSearchResultItemBinding(Object bindingComponent, View root, ImageView coverImage, TextView titleText, ImageView iconView,
            TextViewWithDrawable titleWithIcon, SearchResultDownloadStateView downloadStateView, View divider, ConstraintLayout itemLayout,
            TextViewWithDrawable subtitleWithIcon, ImageView badgeImage, ImageView downloadIcon, ImageView readIcon, TextView pageCountText,
            TextViewWithDrawable progressView, TextView subtitleText, ConstraintLayout footerLayout, TextViewWithDrawable footerView, TextView footerText) {
        // 0: no observable field is registered for this row.
        super(bindingComponent, root, 0);
        this.mCoverImage = coverImage;
        this.mTitleText = titleText;
        this.mIconView = iconView;
        this.mTitleWithIcon = titleWithIcon;
        this.mDownloadStateView = downloadStateView;
        this.mDivider = divider;
        this.mItemLayout = itemLayout;
        this.mSubtitleWithIcon = subtitleWithIcon;
        this.mBadgeImage = badgeImage;
        this.mDownloadIcon = downloadIcon;
        this.mReadIcon = readIcon;
        this.mPageCountText = pageCountText;
        this.mProgressView = progressView;
        this.mSubtitleText = subtitleText;
        this.mFooterLayout = footerLayout;
        this.mFooterView = footerView;
        this.mFooterText = footerText;
    }

    public abstract void setCover(BookCoverUiModel cover);

    public abstract void setListener(SearchResultWordItem.WordItemListener listener);

    public abstract void setWordModel(SearchResultWordUiModel wordModel);

    public static AbstractSearchResultItemBinding bind(View view) {
        // Casts the result, so the view must have been inflated from the word-search row layout.
        return (AbstractSearchResultItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_result_word);
    }
}
