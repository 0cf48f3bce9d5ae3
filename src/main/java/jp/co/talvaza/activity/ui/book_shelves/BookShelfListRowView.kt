/*
 * Shows a row of books: assigning bookShelfListRowUiModel takes the list from t_2.M0 with a limit
 * of five, wraps each entry in a BookShelfListRowBookItem, sets the binding's uiModel and
 * rowListener, and then passes the items to adapter.A. Assigning null changes nothing.
 */
package jp.co.talvaza.activity.ui.book_shelves

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.BookShelfListBinding5
import e9.g_2
import e9.i_2
import brirolia.BookShelfListRowBookItem
import jp.co.talvaza.activity.data.book_shelf.entity.BookShelf
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListRowUiModel
import kotlin.properties.Delegates
import rd.t_2
import shelf.ShelfItemDecoration

class BookShelfListRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    interface BookClickListener {
        fun onBookClicked(book: BookShelf)
    }

    private val adapter = g_2<i_2>()

    private val binding: BookShelfListBinding5

    init {

        binding = BookShelfListBinding5.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        val recyclerView = binding.recyclerView
        recyclerView.setItemAnimator(null)
        recyclerView.setAdapter(adapter)
        recyclerView.g(ShelfItemDecoration(context))
    }

    /**
     * The observable callback runs after every assignment, so setting the same model again
     * rebuilds the items.
     */
    var bookShelfListRowUiModel: BookShelfListRowUiModel? by Delegates.observable(null) { _, _, p ->
        p?.let { uiModel ->
            // 表示用の書籍数を設定(現在は5冊)
            val booksMaxSize = 5
            // 最大5つの位置に本を置く
            val books = t_2.M0(
                uiModel.bookShelfListUiModel.books,
                booksMaxSize
            )

            // 書籍リスト情報をリストUIモデルに格納
            val bookShelfListUiModels = books.mapIndexed { i, bookUiModel ->
                BookShelfListRowBookItem(
                    bookUiModel,
                    i == books.size - 1,
                    BookShelfRowClickListener(uiModel), // クリックリスナーを仕込む,
                )
            }

            binding.uiModel = uiModel.bookShelfListUiModel
            binding.rowListener = uiModel.listener
            adapter.A(bookShelfListUiModels)
        }
    }
}
