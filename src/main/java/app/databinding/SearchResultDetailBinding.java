/*
 * Holds the views and variables of the body-search detail layout for a generated subclass. The
 * constructor only stores the view references it is handed. The four setters are left abstract for
 * the subclass, and the getters return the m-prefixed fields as they stand. inflate builds
 * fragment_search_result_body_detail with the default DataBindingComponent and returns the binding
 * data binding creates for it, typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.common.TextViewWithDrawable;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.search_result.SearchResultDownloadStateView;
import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailItem;
import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailsRecyclerView;
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel;

/**
 * Base of the body-search detail screen: a header with the book (cover, file name, badges, reading
 * position, download state) over the list of the pages where the word occurs.
 */
public abstract class SearchResultDetailBinding extends ViewDataBinding {
    public final TextViewWithDrawable progressView;
    public final TextView searchWordView;
    public final ImageView coverView;
    public final TextView pageCountView;
    public final ImageView readIndicatorView;
    public final View divider;
    public final TextViewWithDrawable downloadPendingView;
    public final SearchResultDownloadStateView downloadStateView;
    public final View notReadView;
    public final ConstraintLayout clickableView;
    public final TextViewWithDrawable notReadBadgeView;
    public final TextViewWithDrawable lastPositionView;
    public final SearchResultBodyDetailsRecyclerView detailRecyclerView;
    public final ConstraintLayout bodyContainerView;
    public final TextView titleView;
    public final TextView filenameView;

    /**
     * Fields the subclass setters are to fill; the getters return them as they are, null until
     * something stores a value.
     */
    public BookCoverUiModel mBookCoverModel;
    /**
     * Typed as the body detail listener; getDetailUi returns it.
     */
    public SearchResultBodyDetailItem.BodyDetailListener mDetailModel;
    public SearchResultWordUiModel mWordModel;
    /**
     * Has no getter in this base; only setTitle is declared for it.
     */
    public String mTitle;

    public SearchResultDetailBinding(Object bindingComponent, View root, TextViewWithDrawable progressView, TextView searchWordView, ImageView coverView,
            TextView pageCountView, ImageView readIndicatorView, View divider, TextViewWithDrawable downloadPendingView,
            SearchResultDownloadStateView downloadStateView, View notReadView, ConstraintLayout clickableView, TextViewWithDrawable notReadBadgeView,
            TextViewWithDrawable lastPositionView, SearchResultBodyDetailsRecyclerView detailRecyclerView, ConstraintLayout bodyContainerView,
            TextView titleView, TextView filenameView) {
        // Passes zero observed local fields to ViewDataBinding, so this base registers no
        // observable for change tracking.
        super(bindingComponent, root, 0);
        this.progressView = progressView;
        this.searchWordView = searchWordView;
        this.coverView = coverView;
        this.pageCountView = pageCountView;
        this.readIndicatorView = readIndicatorView;
        this.divider = divider;
        this.downloadPendingView = downloadPendingView;
        this.downloadStateView = downloadStateView;
        this.notReadView = notReadView;
        this.clickableView = clickableView;
        this.notReadBadgeView = notReadBadgeView;
        this.lastPositionView = lastPositionView;
        this.detailRecyclerView = detailRecyclerView;
        this.bodyContainerView = bodyContainerView;
        this.titleView = titleView;
        this.filenameView = filenameView;
    }

    public abstract void setBookCover(BookCoverUiModel bookCover);

    public abstract void setDetailUi(SearchResultBodyDetailItem.BodyDetailListener detailUi);

    public abstract void setWordModel(SearchResultWordUiModel wordModel);

    public abstract void setTitle(String title);

    public SearchResultWordUiModel getWordModel() {
        return mWordModel;
    }

    /** The search word's view (the fragment writes the word into it). */
    public TextView getWordView() {
        // Returns the same view as the public searchWordView field.
        return searchWordView;
    }

    public BookCoverUiModel getBookCover() {
        return mBookCoverModel;
    }

    public SearchResultBodyDetailItem.BodyDetailListener getDetailUi() {
        return mDetailModel;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root. The result comes back through
     * inflateInternal's generic return, so a binding of another class for this layout would fail
     * with a ClassCastException here.
     */
    public static SearchResultDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_search_result_body_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
