package jp.co.talvaza.activity.ui.search_result;

import androidx.lifecycle.MutableLiveData;

import book.list.BookItem;

import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailItem;

/**
 * One source serves every row type's listener, so a single object can handle book, title, word and
 * body-detail events.
 */
public interface SearchResultStateSource extends BookItem.BookItemListener, SearchResultTitleItem.TitleItemListener, SearchResultWordItem.WordItemListener, SearchResultBodyDetailItem.BodyDetailListener, SearchResultListener {
    /**
     * Each observable below backs the search result screen state.
     * The bindings call these names; the Kotlin properties isEmpty/isEnabled/isLoading of
     * SearchResultListener compile to isEmpty()/isEnabled()/isLoading().
     */
    default MutableLiveData<Boolean> getIsEmpty() { return isEmpty(); }

    default MutableLiveData<Boolean> getIsEnabled() { return isEnabled(); }

    default MutableLiveData<Boolean> getIsLoading() { return isLoading(); }

    MutableLiveData<String> getQuery();
}
