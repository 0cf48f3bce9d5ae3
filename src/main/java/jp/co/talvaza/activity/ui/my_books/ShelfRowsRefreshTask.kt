/*
 * Runs on the shelf view's queue and hands its adapter one list, book rows first and padding rows
 * after; if the view has no adapter yet, it does nothing.
 */
package jp.co.talvaza.activity.ui.my_books

import book.list.MyBooksRowItem

/**
 * Posted by BookShelfRecyclerView to rebuild its shelf view: the book rows, then the empty rows
 * that pad the shelf to its minimum height.
 */
class ShelfRowsRefreshTask(
    private val view: BookShelfRecyclerView,
    private val rows: List<MyBooksRowItem>,
    private val emptyRows: List<MyBooksRowItem>
) : Runnable {
    override fun run() {
        view.groupAdapter?.update(rows + emptyRows)
    }
}
