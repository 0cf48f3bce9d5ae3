/*
 * Bundles a shelf's list model with its grid click listener and maximum book count.
 */
package jp.co.talvaza.activity.ui.book_shelves.model

import brirolia.BookShelfListGridItem

class BookShelfListGridUiModel(
    val bookShelfListUiModel: BookShelfListUiModel,
    val listener: BookShelfListGridItem.BookShelfClickListener,
    val maxBookNum: Int
)
