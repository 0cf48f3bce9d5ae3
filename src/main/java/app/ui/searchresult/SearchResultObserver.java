/*
 * Reacts to search-result changes on the parent search screen, with type picking the action. Type
 * 0 takes a word list and starts UpdateSearchResultTitleListAction in the view model's scope to
 * rebuild the title list. Type 1 takes an Event, stops the loading animation and resets the word
 * count to "(0)". Any other type takes a String and resets the title count to "(0)".
 */
package app.ui.searchresult;

import android.animation.ValueAnimator;

import androidx.lifecycle.Observer;

import app.pdf2.Event;

import java.util.List;

import jp.co.talvaza.activity.ui.search_result.SearchResultFragment;

public final class SearchResultObserver implements Observer {
    public final int type;

    public final SearchResultFragment fragment;

    public SearchResultObserver(SearchResultFragment sr, int i) {
        this.type = i;
        this.fragment = sr;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (type) {
            case 0:
                final List words2 = (List) obj;
                int DEFAULT_TAB_INDEX2 = SearchResultFragment.DEFAULT_TAB_INDEX;
                final SearchResultViewModel viewModel = this.fragment.getViewModel();
                // Launched with the default start and an empty context, so the rebuild runs in the
                // view model's scope and is cancelled along with it.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateSearchResultTitleListAction(viewModel, null));
                break;
            case 1:
                obj = ((Event) obj);
                int DEFAULT_TAB_INDEX = SearchResultFragment.DEFAULT_TAB_INDEX;
                final ValueAnimator loadingAnimator = this.fragment.loadingAnimator;
                // The animator may not exist yet, so it is cancelled only when present.
                if (loadingAnimator != null) {
                    loadingAnimator.cancel();
                }
                this.fragment.getViewModel().getWordCount().setValue("(0)");
                break;
            default:
                obj = ((String) obj);
                int DEFAULT_TAB_INDEX3 = SearchResultFragment.DEFAULT_TAB_INDEX;
                this.fragment.getViewModel().getTitleCount().setValue("(0)");
                break;
        }
    }
}
