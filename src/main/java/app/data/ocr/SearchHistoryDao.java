package app.data.ocr;

import jp.co.talvaza.activity.data.search.entity.SearchHistoryEntity;

import kotlinx.coroutines.flow.d0_2;

/**
 * Data access for the search_histories table.
 */
public interface SearchHistoryDao {
    /**
     * Returns the row id of the inserted or replaced row.
     */
    long insert(SearchHistoryEntity item);

    d0_2 observeAll();

    void deleteByWord(String word);

    void clear();
}
