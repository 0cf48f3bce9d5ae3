/*
 * Shows a shelf of up to maxBookNum books. Assigning bookShelfListGridUiModel trims the list,
 * derives a negative margin from the screen width in dp, builds one Groupie item per book (or one
 * placeholder when empty), updates the adapter and sizes the RecyclerView to fit. Assigning null
 * leaves the current content unchanged.
 */
package jp.co.talvaza.activity.ui.book_shelves

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.BookShelfListBinding3
import com.xwray.groupie.GroupAdapter as g_2
import com.xwray.groupie.GroupieViewHolder as i_2
import brirolia.BookShelfListGridBookItem
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.ui.book_shelves.model.BookShelfListGridUiModel
import jp.co.talvaza.activity.ui.my_books.model.BookUiModel
import kotlin.properties.Delegates

class BookShelfListGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val adapter = g_2<i_2>()

    private val binding: BookShelfListBinding3

    init {
        binding = BookShelfListBinding3.inflate(LayoutInflater.from(context), this, true)
        val recyclerView = binding.shelfList
        // With no item animator, adapter.update swaps content without change animations.
        recyclerView.setItemAnimator(null)
        recyclerView.setAdapter(adapter)
    }

    var bookShelfListGridUiModel: BookShelfListGridUiModel? by Delegates.observable(null) { _, _, p ->
        p?.let { uiModel ->
            val books = uiModel.bookShelfListUiModel.books.take(
                uiModel.maxBookNum
            )
            // 1ブロック幅の算出
            val displayMetrics = resources.displayMetrics
            // Screen width in dp; e.g. 1080 px at density 2.625 gives 411.
            val screenWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()

            var marginSize: Float
            // Integer division runs before the float conversion. With 411 dp and six books: (600 -
            // (205 - 60)) / 5 = 91, so the margin is -91 dp, or -238.875 px. Any other maxBookNum
            // uses thirds, giving (400 - 77) / 3 = 107 and -280.875 px.
            if (uiModel.maxBookNum == 6) {
                val maxWidthFor6Pages = 600
                val topTwoRowMarginWidth = (maxWidthFor6Pages - (screenWidth / 2 - 60)) / 5
                marginSize = topTwoRowMarginWidth * -1f
                marginSize *= displayMetrics.density
            } else {
                val maxWidthFor3Pages = 400
                val topTwoRowMarginWidth = (maxWidthFor3Pages - (screenWidth / 3 - 60)) / 3
                marginSize = topTwoRowMarginWidth * -1f
                marginSize *= displayMetrics.density
            }

            // 書籍リスト情報をリストUIモデルに格納
            val bookShelfListUiModels = if (books.isEmpty()) {
                listOf(
                    BookShelfListGridBookItem(
                        BookUiModel(BookWithDownload.createEmpty(), 0f, true),
                        if (books.isEmpty()) 1 else books.size,
                        marginSize.toInt()
                    )
                )
            } else {
                books.map { bookUiModel ->
                    BookShelfListGridBookItem(
                        bookUiModel,
                        if (books.isEmpty()) 1 else books.size,
                        marginSize.toInt()
                    )
                }
            }
            binding.bookShelfList = uiModel.bookShelfListUiModel
            binding.presenter = uiModel.listener

            adapter.update(bookShelfListUiModels)

            // ブックシェルフブロック_RecyclerViewの全体の幅を計算（総Itemの幅 + margin分)
            val scrollWidth = marginSize * (
                (if (books.isEmpty()) 1 else books.size) -1
            ) + (if(books.isEmpty()) 1 else books.size) * 100 * displayMetrics.density
            binding.shelfList.layoutParams.width = scrollWidth.toInt()
        }
    }
}
