/*
 * Turns a click on a download-state view into an onCancel call on its listener, for the result
 * model the view holds at that moment, and does nothing when the view has no model.
 */
package jp.co.talvaza.activity.ui.search_result;

import android.view.View;

import jp.co.talvaza.activity.ui.search_result.model.SearchResultUiModel;

public final class SearchResultClickListener implements View.OnClickListener {
    public final SearchResultDownloadStateView.DownloadStateListener listener;
    public final SearchResultDownloadStateView view;

    public SearchResultClickListener(SearchResultDownloadStateView.DownloadStateListener downloadStateListener, SearchResultDownloadStateView searchResultDownloadStateView) {
        this.listener = downloadStateListener;
        this.view = searchResultDownloadStateView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The model is read at click time rather than at construction, so a view rebound to
        // another result cancels that newer result.
        SearchResultUiModel model = this.view.getModel();
        if (model == null) {
            return;
        }
        this.listener.onCancel(model);
    }
}
