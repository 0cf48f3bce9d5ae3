/*
 * Builds one list row for a page of book body text in the search result details. The row binds the
 * page model and a listener that handles page-info clicks along with the inherited download-state
 * callbacks.
 */
package jp.co.talvaza.activity.ui.search_result.detail;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

import jp.co.talvaza.activity.R;
import jp.co.talvaza.activity.ui.search_result.SearchResultDownloadStateView;
import jp.co.talvaza.activity.ui.search_result.detail.model.BookBodyPageUiModel;

import app.databinding.BookBodyPageBinding;

public final class SearchResultBodyDetailItem extends com.xwray.groupie.viewbinding.BindableItem {
    public final BookBodyPageUiModel model;
    public final BodyDetailListener listener;

    public interface BodyDetailListener extends SearchResultDownloadStateView.DownloadStateListener {
        void onPageInfoClick(String str, String str2);
    }

    public SearchResultBodyDetailItem(String id, BodyDetailListener bodyDetailListener, BookBodyPageUiModel bookBodyPageUiModel) {
        // The id is only checked for null. It is neither stored nor passed to the base
        // constructor, so it does not become this row's item id.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(bodyDetailListener, "listener");
        this.listener = bodyDetailListener;
        // The page model is not null-checked and goes to the binding as given.
        this.model = bookBodyPageUiModel;
    }

    @Override
    public final int getLayout() {
        return R.layout.item_search_result_body_details;
    }

    @Override
    public final void bind(ViewBinding itemBindingBase, int position) {
        BookBodyPageBinding bookBodyPageBinding = (BookBodyPageBinding) itemBindingBase;
        Intrinsics.checkNotNullParameter(bookBodyPageBinding, "viewBinding");
        bookBodyPageBinding.setPageModel(this.model);
        bookBodyPageBinding.executePendingBindings();
        // executePendingBindings applies the page model at once; the click listener set after it
        // is picked up on the binding's next pass.
        bookBodyPageBinding.setClickListener(this.listener);
    }

    @Override
    public final ViewBinding initializeViewBinding(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // DataBindingUtil.bind returns the binding for the view and reuses one that is already
        // attached. The cast needs the layout to produce this binding type.
        BookBodyPageBinding bind = (BookBodyPageBinding) DataBindingUtil.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(view)");
        return bind;
    }
}
