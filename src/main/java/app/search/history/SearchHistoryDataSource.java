/*
 * Implements the history contract by forwarding each call straight to a SearchHistoryDao, with no
 * caching or validation of its own, so every guarantee about ordering or storage comes from the
 * DAO.
 */
package app.search.history;

import java.util.List;

import app.data.ocr.SearchHistoryDao;

import jp.co.talvaza.activity.data.search.entity.SearchHistoryEntity;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public final class SearchHistoryDataSource implements ImportedSettingsSource {
   @NotNull
   public final SearchHistoryDao dao;

   public SearchHistoryDataSource(@NotNull SearchHistoryDao dao) {
      this.dao = dao;
   }

   @Override
   @NotNull
   public final Flow<List<SearchHistoryEntity>> observeHistory() {
      return this.dao.observeAll();
   }

   @Override
   public final Unit insertHistory(@NotNull String word) {
      // No duplicate check happens here, so whether inserting a word that is already stored adds a
      // second row depends on the DAO.
      this.dao.insert(new SearchHistoryEntity(null, word));
      return Unit.INSTANCE;
   }

   @Override
   public final Unit deleteHistory(@NotNull String word) {
      // Removal matches on the word text rather than on an entity id, so callers need only the
      // string.
      this.dao.deleteByWord(word);
      return Unit.INSTANCE;
   }

   @Override
   public final Unit clearHistory() {
      this.dao.clear();
      return Unit.INSTANCE;
   }
}
