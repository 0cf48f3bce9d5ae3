package app.search;

import androidx.lifecycle.g0_2;

/**
 * View model surface the search screen binds to; selecting a history word goes through the
 * inherited listener.
 */
public interface SearchViewModelContract extends SearchHistoryItem.HistoryItemListener {
    void clearQuery();

    g0_2 getIsEmpty();

    void notifyHistoryCleared();

    g0_2<String> getQuery();
}
