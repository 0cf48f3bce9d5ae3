package jp.co.talvaza.activity.ui.search_result;

import androidx.lifecycle.g0_2;

import book.list.BookItem;

import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailItem;

/**
 * One source serves every row type's listener, so a single object can handle book, title, word and
 * body-detail events.
 */
public interface SearchResultStateSource extends BookItem.BookItemListener, SearchResultTitleItem.TitleItemListener, SearchResultWordItem.WordItemListener, SearchResultBodyDetailItem.BodyDetailListener {
    /**
     * Each observable below backs the search result screen state.
     */
    g0_2<Boolean> getIsEmpty();

    g0_2<Boolean> getIsEnabled();

    g0_2<Boolean> getIsLoading();

    g0_2<String> getQuery();
}
