/*
 * Contract for a store of search words: a Flow of stored entries, plus insert, delete-by-word and
 * clear operations that return Unit.
 */
package app.search.history;

import java.util.List;

import jp.co.talvaza.activity.data.search.entity.SearchHistoryEntity;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public interface ImportedSettingsSource {
   Flow<List<SearchHistoryEntity>> observeHistory();

   Unit insertHistory(String word);

   Unit deleteHistory(String word);

   Unit clearHistory();
}
