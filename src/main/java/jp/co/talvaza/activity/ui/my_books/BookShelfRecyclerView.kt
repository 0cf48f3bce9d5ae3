/*
 * A RecyclerView for the my-books screen that shows a shelf either as a list with one row item per
 * book, or as a bookshelf whose rows each hold columnCount book items, padded with empty rows up
 * to a minimum row count. bindBookShelf registers a global layout listener that runs once the view
 * can be built. That listener either patches the existing adapter items in place and posts per-row
 * updates, or posts a task that rebuilds every row. The three update methods find a book by its
 * index in the shelf's model list, divide that index by columnCount to get its bookshelf row,
 * change the model and ask that row or adapter position to redraw. They do nothing until
 * groupAdapter is set, and layoutInProgress stops a second build from starting while one is
 * running.
 */
package jp.co.talvaza.activity.ui.my_books

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import util.isTablet
import jp.co.talvaza.activity.ui.my_books.ShelfRowsRefreshTask as e_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.download2.DownloadState
import book.list.BookItem
import book.list.MyBooksRowItem as BookRowItem
import book.list.MyBooksRowListItem
import java.util.Date
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.ui.my_books.model.BookShelf
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel
import kotlin.properties.Delegates.observable
import logging.AppLogger
import app.settings.proto.MyBooksMenuTypes
import app.settings.proto.MyBooksMenuTypes.DisplayState
import jp.co.talvaza.activity.ui.my_books.model.cover
import jp.co.talvaza.activity.ui.my_books.model.setting
import app.mybooks.MyBooksViewModel3 as MyBooksViewModel
import app.mybooks.ShelfItemDecoration
import app.mybooks.ViewActionRunner
import tasks.ViewRefreshTask

class BookShelfRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {
    /**
     * Assigning a non-null adapter also installs it as this RecyclerView's adapter; assigning null
     * leaves the adapter already installed in place.
     */
    var groupAdapter by observable(null as GroupAdapter<GroupieViewHolder>?) { _, _, newAdapter ->
        newAdapter?.let { adapter = newAdapter }
    }
    /**
     * Number of books per bookshelf row; it is used both to split books into rows and to map a
     * book's index back to its row.
     */
    private var columnCount = 3

    /**
     * True only while onGlobalLayout is building rows, so that a build triggered during that time
     * returns at once.
     */
    var layoutInProgress = false

    init {
        // With no item animator, notified changes redraw without the default change animation.
        itemAnimator = null
        layoutManager = LinearLayoutManager(context).apply {
            initialPrefetchItemCount = 10
        }
        addItemDecoration(ShelfItemDecoration(context))
        // Adapter changes do not alter this view's own size, so RecyclerView can skip a full
        // relayout when items change.
        setHasFixedSize(true)
        // For example, 7 books on a phone give rows of 3, 3 and 1.
        columnCount = if(isTablet) 5 else 3
    }

    /**
     * Applies a running download's progress to the matching book, throttled so the row redraws
     * only when something is worth showing.
     */
    fun updateDownloadState(
        bookUiModels: List<BookUiModel>,
        state: DownloadState.Running,
    ) {
        // A result of -1 means the book is not on the displayed shelf, and nothing happens.
        var arrIndex = bookUiModels.indexOfFirst { it.book.id == state.id } // 表示対象の本棚にあるか
        if (arrIndex >= 0) {
            // Milliseconds since this model was last refreshed from download progress.
            var elapsedTime = Date().time - bookUiModels[arrIndex].lastUpdateDate.time

            var beforeProgress = bookUiModels[arrIndex].downloadProgress
            var afterProgress = state.progress
            // Updates when progress is first reported, when it reaches completion, or when at
            // least 20 ms have passed; other reports are dropped without touching the model.
            if ( beforeProgress == 0F || afterProgress == 1F || elapsedTime >= 20 ){
                bookUiModels[arrIndex].lastUpdateDate = Date()
                bookUiModels[arrIndex].downloadProgress = afterProgress
                bookUiModels[arrIndex].fileSize = state.fileSize

                val showColumnCount = columnCount
                // Bookshelf row of the book, e.g. arrIndex 7 with 3 columns gives row 2.
                val index = arrIndex / showColumnCount
                groupAdapter?.let { groupAdapter ->
                    if (groupAdapter.itemCount > index) {
                        when (val row = groupAdapter.getItem(index)) {
                            is BookRowItem -> {
                                // Turns the shelf-wide index into the position inside the row: 7
                                // becomes 7 - 3*2 = 1, while indexes in row 0 stay unchanged.
                                if (arrIndex - showColumnCount >= 0) arrIndex -= showColumnCount * index
                                row.updateItemAt(arrIndex)
                            }

                            is MyBooksRowListItem -> {
                                // In list display each book has its own adapter position, so the
                                // shelf index is used directly.
                                groupAdapter.notifyItemChanged(arrIndex)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes new last-page and total-page values into the displayed book's download data and
     * redraws its cell.
     */
    fun updatePageProgress(
        bookUiModels: List<BookUiModel>,
        targetId: String?,
        newLastPage: Int,
        newTotalPage: Int,
    ) {
        var arrIndex = bookUiModels.indexOfFirst { it.book.id == targetId } // 表示対象の本棚にあるか
        if (arrIndex >= 0) {
            // リストを表示中の場合は該当IDを更新
            var showColumnCount = columnCount
            var index = arrIndex / showColumnCount
            groupAdapter?.let { groupAdapter ->
                if (groupAdapter.itemCount > index) {
                    when (val row = groupAdapter.getItem(index)) {
                        is BookRowItem -> {
                            if (arrIndex - showColumnCount >= 0) arrIndex -= showColumnCount * index
                            // A null targetId leaves book null, so only the row redraw below
                            // happens.
                            val book =
                                targetId?.let { id -> row.items.find { it.model.book.id == id } }
                            book?.let {
                                // If the book has no download data, neither page value is written.
                                it?.model?.book?.download?.totalPage = newTotalPage
                                it?.model?.book?.download?.lastPage = newLastPage
                                // Recomputes the cover width from the new page values before the
                                // row is redrawn.
                                it.updateCoverWidth()
                            }

                            row.updateItemAt(arrIndex)
                        }

                        is MyBooksRowListItem -> {
                            val book =
                                groupAdapter.getItem(arrIndex) as MyBooksRowListItem
                            if (targetId != null && book.model.book.id == targetId) {
                                book.model.book.download?.totalPage = newTotalPage
                                book.model.book.download?.lastPage = newLastPage
                            }

                            groupAdapter.notifyItemChanged(arrIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes the cover orientation setting of the displayed book and redraws it, using the same
     * row lookup as updatePageProgress.
     */
    fun updateCoverOrientation(
        bookUiModels: List<BookUiModel>,
        targetId: String?,
        coverOrientation: BookSetting.CoverOrientation,
    ) {
        var arrIndex = bookUiModels.indexOfFirst { it.book.id == targetId  } // 表示対象の本棚にあるか
        if (arrIndex >= 0) {
            // リストを表示中の場合は該当IDを更新
            val showColumnCount = columnCount
            val index = arrIndex / showColumnCount
            groupAdapter?.let { groupAdapter ->
                if (groupAdapter.itemCount > index) {
                    when (val row = groupAdapter.getItem(index)) {
                        is BookRowItem -> {
                            if (arrIndex - showColumnCount >= 0) arrIndex -= showColumnCount * index
                            val book =
                                targetId?.let { id -> row.items.find { it.model.book.id == id } }

                            book?.let {
                                it.model.book.setting.coverOrientation = coverOrientation
                                // The cover width depends on orientation, so it is recomputed
                                // before the redraw.
                                it.updateCoverWidth()
                            }
                            row.updateItemAt(arrIndex)
                        }

                        is MyBooksRowListItem -> {
                            val book =
                                groupAdapter.getItem(arrIndex) as MyBooksRowListItem
                            if (targetId != null && book.model.book.id == targetId) {
                                book.model.book.setting.coverOrientation = coverOrientation
                            }

                            groupAdapter.notifyItemChanged(arrIndex)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts building the given shelf in the requested display mode; the build itself runs in
     * ShelfLayoutListener.onGlobalLayout.
     */
    fun bindBookShelf(
        bookShelf: BookShelf,
        displayMode: DisplayState,
        rowListener: MyBooksMenuTypes.SortState,
        bookItemListener: MyBooksViewModel,
        onBooksRowListItemListener: MyBooksViewModel,
    ) {

        val shelfLayoutListener = ShelfLayoutListener(
            displayMode = displayMode,
            bookShelf = bookShelf,
            rowListener = rowListener,
            bookItemListener = bookItemListener,
            onBooksRowListItemListener = onBooksRowListItemListener
        )
        // Each call adds a new listener; every listener stays registered until it runs once with a
        // usable size.
        viewTreeObserver.addOnGlobalLayoutListener(shelfLayoutListener)
        if (adapter?.itemCount == 0) {
            // An empty adapter is fully invalidated, and the layout pass this triggers fires the
            // listener.
            adapter?.notifyDataSetChanged()
        } else {
            // If there is no adapter, the itemCount test above is false, so this branch runs,
            // these calls do nothing, and the listener is still dispatched.
            adapter?.notifyItemChanged(0)
            // Fires the listener right away instead of waiting for the next layout pass.
            viewTreeObserver.dispatchOnGlobalLayout()
        }
    }

    /**
     * 通常本棚を表示する
     */
    private inner class ShelfLayoutListener(
        private val displayMode: DisplayState,
        private val bookShelf: BookShelf,
        private val rowListener: MyBooksMenuTypes.SortState,
        private val bookItemListener: BookItem.BookItemListener,
        private val onBooksRowListItemListener: MyBooksRowListItem.Listener,
    ) :
        ViewTreeObserver.OnGlobalLayoutListener, () -> List<MyBooksRowListItem> {

        /** The list view's rows, one per book of the shelf (built by ViewRefreshTask). */
        override fun invoke(): List<MyBooksRowListItem> =
            bookShelf.bookUiModels.map { MyBooksRowListItem(it, rowListener, onBooksRowListItemListener) }

        /**
         * Builds or patches the adapter's rows for the stored shelf and display mode.
         */
        override fun onGlobalLayout() {
            // The listener removes itself once the shelf can be built, so each bindBookShelf call
            // causes at most one rebuild.
            if (displayMode == DisplayState.BOOKSHELF && (measuredWidth <= 0 || measuredHeight <= 0)) return
            viewTreeObserver.removeOnGlobalLayoutListener(this)

            // The listener has already been removed, so a build skipped here is dropped and not
            // retried.
            if (layoutInProgress) {return}
            layoutInProgress = true
            val shelf = bookShelf
            val mode = displayMode
            when (mode) {
                DisplayState.LIST -> {
                    // リスト表示
                    val isRebind =
                        !shelf.refreshFlg && groupAdapter != null && groupAdapter?.itemCount == shelf.bookUiModels.size
                    if (isRebind) {
                        shelf.bookUiModels.map { MyBooksRowListItem(it, rowListener, onBooksRowListItemListener) }
                            .also { listItems ->
                                listItems.forEachIndexed { index, newItem ->
                                    val current = groupAdapter?.getItem(index) as? MyBooksRowListItem
                                    current?.let {
                                        val newBook = newItem.model.book
                                        val currentBook = current.model.book
                                        // A row is redrawn only if its book or any of the shown
                                        // fields differ: id, download state, cover type, page,
                                        // gallery path or progress.
                                        if (current.model.book.id != newItem.model.book.id
                                            || current.model.book.downloadState != newItem.model.book.downloadState
                                            || newBook.cover.type != currentBook.cover.type
                                            || newBook.cover.page != currentBook.cover.page
                                            || newBook.cover.galleryPath != currentBook.cover.galleryPath
                                            || current.model.downloadProgress != newItem.model.downloadProgress
                                        ) {
                                            current.model = newItem.model
                                            post(ViewActionRunner(index, 1, this@BookShelfRecyclerView))
                                        }
                                    }
                                }
                            }
                    } else {
                        // The refresh request is cleared once the full rebuild is posted.
                        shelf.refreshFlg = false
                        post(ViewRefreshTask(this@BookShelfRecyclerView, 8, this))
                    }
                }

                DisplayState.BOOKSHELF -> {
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        val bookItems =
                            shelf.bookUiModels.map { BookItem(it, bookItemListener) }
                        val bookRowItemRows = bookItems
                            .chunked(columnCount).map {
                                BookRowItem.Factory.create(
                                    it,
                                    shelf.myBooksBackgroundSetting,
                                    columnCount
                                )
                            }

                        // 最小行数を設定（タブレットは6行、それ以外は5行）
                        val targetRowCount = if (isTablet) 6 else 5

                        // 空行を追加する
                        val emptyRows = mutableListOf<BookRowItem>()
                        // For example, 7 books in 3 columns give 3 book rows, so a phone (minimum
                        // 5) gets 2 empty rows; 20 books give 7 rows and no empty rows.
                        if (bookRowItemRows.size < targetRowCount) {
                            for (i in 0 until (targetRowCount - bookRowItemRows.size)) {
                                emptyRows.add(
                                    BookRowItem.Factory.create(
                                        emptyList<Any>(),
                                        shelf.myBooksBackgroundSetting,
                                        columnCount
                                    )
                                )
                            }
                        }

                        // Empty rows follow the book rows, so a book's adapter row is its index
                        // divided by the column count.
                        val rows: List<BookRowItem> =
                            bookRowItemRows + emptyRows

                        // 差分更新が可能か判定
                        val groupAdapter = groupAdapter
                        // Patching is possible only when no refresh is requested and the adapter
                        // has exactly as many rows, empty rows included.
                        val isRebind =
                            !shelf.refreshFlg && groupAdapter != null && groupAdapter.itemCount == rows.size
                        if (isRebind) {
                            rows.forEachIndexed { index, row ->
                                val current = groupAdapter.getItem(index) as? BookRowItem
                                current?.let {
                                    var updateFrg = true
                                    // A row whose book count changed is always replaced; otherwise
                                    // it is replaced only if any book differs in a shown field.
                                    if (current.items.size == row.items.size){
                                        updateFrg = current.items.withIndex().any { (in_index, bookItem) ->
                                            bookItem.let {

                                                val currentBook = bookItem.model.book
                                                val newBook = row.items[in_index].model.book
                                                if (bookItem.model.book.id != newBook.id
                                                    || bookItem.model.book.downloadState != newBook.downloadState
                                                    || currentBook.cover.type != newBook.cover.type
                                                    || currentBook.cover.page != newBook.cover.page
                                                    || currentBook.cover.galleryPath != newBook.cover.galleryPath
                                                    || bookItem.model.downloadProgress != row.items[in_index].model.downloadProgress
                                                ) {
                                                    true
                                                }else{
                                                    false
                                                }
                                            }
                                        }
                                    }
                                    if (updateFrg) {
                                        // The existing row object is kept and only its items are
                                        // swapped, so the adapter's row count stays the same.
                                        current.items = row.items
                                        post(ViewActionRunner(index, 0, this@BookShelfRecyclerView))
                                    }
                                }
                            }

                        } else {
                            shelf.refreshFlg = false
                            // Book rows and empty rows are passed separately to the task that
                            // rebuilds all rows.
                            val runnable = e_2(this@BookShelfRecyclerView, bookRowItemRows, emptyRows)
                            post(runnable)
                        }
                    }
                }

                else -> {
                    // Other display states build nothing and are only logged.
                    AppLogger.d("illegal Display ${mode.name}")
                }
            }

            // Reset on every path that gets past the guard, including unknown display states.
            layoutInProgress = false
        }
    }
}
