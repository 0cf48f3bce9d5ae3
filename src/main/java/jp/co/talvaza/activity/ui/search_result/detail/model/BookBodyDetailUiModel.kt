/*
 * Turns each entry of a page map into one detail list item that wraps a page UI model.
 */
package jp.co.talvaza.activity.ui.search_result.detail.model

import jp.co.talvaza.activity.data.search_result.entity.BookBodyPage
import jp.co.talvaza.activity.ui.search_result.detail.SearchResultBodyDetailItem

/**
 * Map keys are unused and every item gets the id "book_id_" plus id, so all items from one call
 * share an id; an empty map gives an empty list.
 */
fun Map<String, BookBodyPage>.toBookBodyPageItem(
    id: String,
    listener: SearchResultBodyDetailItem.BodyDetailListener,
): List<SearchResultBodyDetailItem> =
    map { entity ->
        SearchResultBodyDetailItem(
            "book_id_$id",
            listener,
            BookBodyPageUiModel(
                id = "book_id_$id",
                page = entity.value.page,
                body = entity.value.body
            )
        )
    }
