package jp.co.talvaza.activity.data.search_result.response

import jp.co.talvaza.activity.ui.search_result.SearchResultWordItem
import jp.co.talvaza.activity.ui.search_result.model.SearchResultWordUiModel

fun SearchResultWordUiModel.toSearchResultWordItem(
    listener: SearchResultWordItem.WordItemListener,
): SearchResultWordItem {
    return SearchResultWordItem(
        searchResultWordUiModel = this,
        listener = listener
    )
}
