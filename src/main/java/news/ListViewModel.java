/*
 * Observers only read these; LoadNewsCoroutine writes the matching news view model values: a
 * LoadState, and a message string on failure.
 */
package news;

import androidx.lifecycle.LiveData;

import java.util.List;

import news2.NewsItem;

/**
 * What the news list screen reads: the load state, the error message of a failed load and the items.
 */
public interface ListViewModel {
    LiveData getErrorMessage();

    LiveData getState();

    LiveData<List<NewsItem>> getNewsList();

    enum LoadState {
        Loading,
        Success,
        Failed
    }
}
