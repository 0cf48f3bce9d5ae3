/*
 * Declares search-history storage: insert returning an id, a Flow of all entries, delete by word,
 * and clear.
 */
package app.data.ocr;

import jp.co.talvaza.activity.data.search.entity.SearchHistoryEntity;

import kotlinx.coroutines.flow.Flow;

public interface SearchHistoryDao {
    long insert(SearchHistoryEntity item);

    Flow observeAll();

    void deleteByWord(String word);

    void clear();
}
