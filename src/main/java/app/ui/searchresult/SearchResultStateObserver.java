/*
 * Observes search-result updates for the parent screen, choosing its action by type. Type 0 takes
 * a word list and asks the view model to rebuild its word list. Any other type takes a String,
 * stops the loading animation if one exists and resets the word count to "(0)".
 */
package app.ui.searchresult;

import android.animation.ValueAnimator;

import androidx.lifecycle.Observer;

import java.util.List;

import jp.co.talvaza.activity.ui.search_result.SearchResultFragment;

public final class SearchResultStateObserver implements Observer {
    public final int type;

    public final SearchResultFragment fragment;

    public SearchResultStateObserver(SearchResultFragment sr, int i) {
        this.type = i;
        this.fragment = sr;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                final List words = (List) obj;
                int DEFAULT_TAB_INDEX2 = SearchResultFragment.DEFAULT_TAB_INDEX;
                final SearchResultViewModel viewModel = this.fragment.getViewModel();
                // The received list itself is not passed to updateWordList.
                viewModel.updateWordList();
                break;
            default:
                obj = ((String) obj);
                int DEFAULT_TAB_INDEX = SearchResultFragment.DEFAULT_TAB_INDEX;
                final ValueAnimator loadingAnimator = this.fragment.loadingAnimator;
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }
                this.fragment.getViewModel().getWordCount().setValue("(0)");
                break;
        }
    }
}
