/*
 * Declares the views and variables of a title-search hit row for an implementation such as
 * SearchResultTitleItemBindingImpl. The constructor stores the five views it is given. The title
 * model, cover model and listener setters are abstract; the implementation records each value and
 * schedules a rebind. bind wraps a row view that has already been inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.search_result.SearchResultDownloadStateView;
import jp.co.talvaza.activity.ui.search_result.SearchResultTitleItem;
import jp.co.talvaza.activity.ui.search_result.model.SearchResultTitleUiModel;

/**
 * Base of a title-search hit row (item_search_result_title): the book's cover, its title, its
 * reading position and its download state; taps go to the title item listener.
 */
public abstract class SearchResultItemBindingBase extends ViewDataBinding {
    /** No marker: the row's binding is looked up with the default component. */
    public static final int initMarker = 0;

    public final ConstraintLayout mItemLayout;
    public final ImageView mCoverImage;
    public final TextView mTitleText;
    public final TextView mProgressText;
    public final SearchResultDownloadStateView mDownloadStateView;

    /**
     * Written by the implementation's setters and read in its executeBindings; its click lambdas
     * read the model and listener at tap time.
     */
    public SearchResultTitleUiModel mTitleModel;
    public BookCoverUiModel mCoverModel;
    public SearchResultTitleItem.TitleItemListener mListener;

    public SearchResultItemBindingBase(Object bindingComponent, View root, ConstraintLayout itemLayout, ImageView coverImage,
            TextView titleText, TextView progressText, SearchResultDownloadStateView downloadStateView) {
        // No observed local fields, so the row rebinds only when a setter or invalidateAll asks
        // for it.
        super(bindingComponent, root, 0);
        this.mItemLayout = itemLayout;
        this.mCoverImage = coverImage;
        this.mTitleText = titleText;
        this.mProgressText = progressText;
        this.mDownloadStateView = downloadStateView;
    }

    public abstract void setTitleModel(SearchResultTitleUiModel titleModel);

    public abstract void setCoverModel(BookCoverUiModel coverModel);

    public abstract void setListener(SearchResultTitleItem.TitleItemListener listener);

    public static SearchResultItemBindingBase bind(View view) {
        // The result is cast to this base, so the view must come from item_search_result_title for
        // the cast to succeed.
        return (SearchResultItemBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_search_result_title);
    }
}
