/*
 * Observes search-result data for the word tab, with the constructor used choosing the behaviour.
 * Mode 0, from the adapter-first constructor, takes a list of items, replaces the GroupAdapter
 * contents, shows the result list and hides the empty view. Mode 1, from the fragment-first
 * constructor, takes a list of running downloads, feeds each one to the fragment's view model and
 * refreshes the row whose index the view model then reports.
 */
package app.ui.searchresult;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.EmptyResultBinding;
import app.databinding.SearchResultBinding6;
import app.download2.DownloadState;

import java.util.Iterator;
import java.util.List;

public final class DownloadStateObserver implements Observer {
    /**
     * Either 0 or 1, fixed by which constructor ran; any value other than 0 takes the download
     * path.
     */
    public final int mode;

    public final com.xwray.groupie.GroupAdapter groupAdapter;

    public final SearchResultWordFragment fragment;

    public DownloadStateObserver(com.xwray.groupie.GroupAdapter adapter, SearchResultWordFragment sr) {
        this.mode = 0;
        this.groupAdapter = adapter;
        this.fragment = sr;
    }

    public DownloadStateObserver (SearchResultWordFragment sr, com.xwray.groupie.GroupAdapter adapter) {
        this.mode = 1;
        this.fragment = sr;
        this.groupAdapter = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                final List dataList = (List) obj;
                int DEFAULT_POSITION2 = SearchResultWordFragment.DEFAULT_POSITION;
                // A null list is ignored, leaving the adapter and view visibility as they were.
                if (dataList != null) {
                    groupAdapter.clear();
                    groupAdapter.addAll(dataList);
                    // Both bindings are null-checked, so an update arriving after the fragment's
                    // binding is cleared only refreshes the adapter.
                    View view = null;
                    SearchResultBinding6 searchResultBinding = fragment.binding;
                    View view2 = searchResultBinding == null ? null : searchResultBinding.resultList;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    SearchResultBinding6 binding2 = fragment.binding;
                    if (binding2 != null) {
                        EmptyResultBinding emptyResultBinding = binding2.wordListView;
                        if (emptyResultBinding != null) {
                            view = emptyResultBinding.root;
                        }
                    }
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                final List items2 = (List) obj;
                int DEFAULT_POSITION = SearchResultWordFragment.DEFAULT_POSITION;
                Iterator iterator = items2.iterator();
                while (iterator.hasNext()){
                    final DownloadState.Running state = ((DownloadState.Running)iterator.next());
                    fragment.getViewModel().onDownloadProgress(state);
                    // The index is read after onDownloadProgress, so it reflects the state just
                    // passed in; if the view model then reports index 3, row 3 alone is redrawn.
                    Integer progressIndex = (Integer) fragment.getViewModel().getWordProgress().getValue();
                    if (progressIndex != null) {
                        logging.AppLogger.debug("downloadState Word id=" + state.id + ", progress=" + state.progress + ", index=" + progressIndex);
                        groupAdapter.notifyItemChanged(progressIndex);
                    }
                }
        }
    }
}
