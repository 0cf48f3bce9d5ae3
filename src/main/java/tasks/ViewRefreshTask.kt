/*
 * A list rebuild packaged as a Runnable for posting.
 */
package tasks

import jp.co.talvaza.activity.ui.my_books.BookShelfRecyclerView
import book.list.MyBooksRowListItem

/**
 * Posted by BookShelfRecyclerView to rebuild its list view: one MyBooksRowListItem per book of the
 * shelf the layout listener holds. [kind] is the posted action's code (8: list rebuild).
 */
class ViewRefreshTask(
    private val view: BookShelfRecyclerView,
    private val kind: Int,
    private val rows: () -> List<MyBooksRowListItem>
) : Runnable {
    override fun run() {
        // rows is called only when the task runs, so the items reflect the shelf at that time; a
        // null adapter skips the update.
        view.groupAdapter?.update(rows())
    }
}
