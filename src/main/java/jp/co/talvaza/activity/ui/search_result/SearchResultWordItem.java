/*
 * Builds one Groupie list row for a word hit in the search results. The constructor keys the row
 * by the book's order id. bind fills the row binding with the word model, a cover built from the
 * same book, and the listener. initializeViewBinding creates that binding from the inflated view.
 * Unlike the title row, it declares no equals or hashCode of its own.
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
import jp.co.talvaza.activity.ui.my_books.model.BookCoverUiModel;
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel;

import app.databinding.AbstractSearchResultItemBinding;

public final class SearchResultWordItem extends BindableItem {
    public final WordItemListener listener;
    public final SearchResultWordUiModel model;

    /**
     * Word rows report a plain click and a selection separately, both with the word model, on top
     * of the inherited download-state callbacks.
     */
    public interface WordItemListener extends SearchResultDownloadStateView.DownloadStateListener {
        void onWordClick(SearchResultWordUiModel searchResultWordUiModel);

        void onWordSelected(SearchResultWordUiModel searchResultWordUiModel);
    }

    public SearchResultWordItem(SearchResultWordUiModel searchResultWordUiModel, WordItemListener wordItemListener) {
        // The model comes first and the listener second here, the reverse of the title row's
        // constructor order.
        super(searchResultWordUiModel.getBook().getBook().getOrderId());
        Intrinsics.checkNotNullParameter(wordItemListener, "listener");
        Intrinsics.checkNotNullParameter(searchResultWordUiModel, "model");
        this.listener = wordItemListener;
        this.model = searchResultWordUiModel;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_search_result_word;
    }

    @Override
    public final void bind(ViewBinding itemBindingBase, int position) {
        AbstractSearchResultItemBinding abstractSearchResultItemBinding = (AbstractSearchResultItemBinding) itemBindingBase;
        Intrinsics.checkNotNullParameter(abstractSearchResultItemBinding, "viewBinding");
        abstractSearchResultItemBinding.setWordModel(this.model);
        abstractSearchResultItemBinding.setCover(new BookCoverUiModel(this.model.getBook(), false, false));
        // The word model and cover are applied at once; the listener set next is picked up on the
        // binding's following pass.
        abstractSearchResultItemBinding.executePendingBindings();
        abstractSearchResultItemBinding.setListener(this.listener);
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int initMarker = AbstractSearchResultItemBinding.initMarker;
        AbstractSearchResultItemBinding bind = AbstractSearchResultItemBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        return bind;
    }
}
