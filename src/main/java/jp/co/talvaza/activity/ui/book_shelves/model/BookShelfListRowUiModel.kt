/*
 * Pairs a shelf's list model with the click listener for its row view.
 */
package jp.co.talvaza.activity.ui.book_shelves.model

import jp.co.talvaza.activity.ui.book_shelves.BookShelfListRowView

class BookShelfListRowUiModel(
    val bookShelfListUiModel: BookShelfListUiModel,
    val listener: BookShelfListRowView.BookClickListener
)
