/*
 * Builds one Groupie list row for a title in the search results. The constructor keys the row by
 * the book's order id. bind pushes the title model, a cover model built from the same book, and
 * the listener into the row's binding. initializeViewBinding creates that binding from the
 * inflated view. equals and hashCode use only the listener and the model, so two rows holding
 * equal data compare equal.
 */
package jp.co.talvaza.activity.ui.search_result;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import com.xwray.groupie.viewbinding.BindableItem;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.data.book.entity.BookWithDownload;
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.search_result.model.SearchResultTitleUiModel;

import app.ui.searchresult.SearchResultViewModel;

import app.databinding.SearchResultItemBindingBase;

public final class SearchResultTitleItem extends BindableItem {
    public final TitleItemListener listener;
    public final SearchResultTitleUiModel model;

    /**
     * Title rows report a click and a long click, each with the book-and-download entry, and also
     * inherit the download-state callbacks such as onCancel.
     */
    public interface TitleItemListener extends SearchResultDownloadStateView.DownloadStateListener {
        void onTitleClick(BookWithDownload bookWithDownload);

        boolean onTitleLongClick(BookWithDownload bookWithDownload);
    }

    public SearchResultTitleItem(SearchResultViewModel listener, SearchResultTitleUiModel model) {
        // The book's order id becomes the item id, so two title rows for the same book order share
        // an id.
        super(model.getBook().getBook().getOrderId());
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(model, "model");
        this.listener = listener;
        this.model = model;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_search_result_title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultTitleItem)) {
            return false;
        }
        SearchResultTitleItem searchResultTitleItem = (SearchResultTitleItem) obj;
        // Both fields must match; a row with an equal model but a different listener is not equal.
        return Intrinsics.areEqual(this.listener, searchResultTitleItem.listener) && Intrinsics.areEqual(this.model, searchResultTitleItem.model);
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the listener hash plus the model hash, with int wraparound. For
        // example, a listener hash of 7 and a model hash of 5 give 7 * 31 + 5 = 222.
        int hashCode = this.listener.hashCode();
        int result = hashCode * 31;
        return this.model.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SearchResultTitleItem(listener=");
        builder.append(this.listener);
        builder.append(", model=");
        builder.append(this.model);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final void bind(ViewBinding itemBindingBase, int position) {
        SearchResultItemBindingBase searchResultItemBindingBase = (SearchResultItemBindingBase) itemBindingBase;
        Intrinsics.checkNotNullParameter(searchResultItemBindingBase, "viewBinding");
        searchResultItemBindingBase.setTitleModel(this.model);
        searchResultItemBindingBase.setCoverModel(new BookCoverUiModel(this.model.getBook(), false, false));
        // executePendingBindings applies the title and cover at once, so a recycled row does not
        // briefly show the previous result. The listener set after it is picked up on the
        // binding's next pass.
        searchResultItemBindingBase.executePendingBindings();
        searchResultItemBindingBase.setListener(this.listener);
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int initMarker = SearchResultItemBindingBase.initMarker;
        SearchResultItemBindingBase bind = SearchResultItemBindingBase.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        return bind;
    }
}
