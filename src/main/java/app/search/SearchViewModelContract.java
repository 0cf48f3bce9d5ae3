/*
 * Search view model contract: query, empty flag, history-cleared notice, plus word picks.
 */
package app.search;

import androidx.lifecycle.MutableLiveData;

public interface SearchViewModelContract extends SearchHistoryItem.HistoryItemListener {
    void clearQuery();

    MutableLiveData getIsEmpty();

    void notifyHistoryCleared();

    MutableLiveData<String> getQuery();
}
