/*
 * Shows a preview of the bookshelf as it will look with a chosen background. Setting
 * myBooksBackgroundSetting wraps the value in a BookShelfSetting and hands it to the inner shelf
 * view. showBooks fills that shelf's slots with either the user's books or fixed sample covers.
 * The two inputs are independent, so they may arrive in any order.
 */
package jp.co.talvaza.activity.ui.my_books_background_setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import bookshelf.BookShelfItem
import app.databinding.PreviewBookShelfBinding
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookWithDownload
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting
import jp.co.talvaza.activity.ui.my_books_background_setting.model.BookShelfSetting
import kotlin.properties.Delegates
import kotlin.reflect.KProperty

class MyBooksBackgroundPreviewView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding =
        PreviewBookShelfBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    /**
     * The callback reads the property rather than newValue, which holds the same value once the
     * callback runs. Setting null leaves the shelf's previous setting in place.
     */
    var myBooksBackgroundSetting: MyBooksBackgroundSetting? by Delegates
        .observable(null) { property: KProperty<*>, oldValue: MyBooksBackgroundSetting?, newValue: MyBooksBackgroundSetting? ->
            myBooksBackgroundSetting?.let {
                binding.previewBookShelf.bookShelfSetting = BookShelfSetting(it)
            }
        }

    private val sampleBooks = listOf(
        BookShelfItem(R.drawable.sample_book1),
        BookShelfItem(R.drawable.sample_book2),
        BookShelfItem(R.drawable.sample_book3),
        BookShelfItem(R.drawable.sample_book4),
        BookShelfItem(R.drawable.sample_book5),
    )

    fun showBooks(bookShelfViewCount: Int, books: List<BookWithDownload>) {
        // With 5 slots and 3 books, the shelf gets 5 sample covers; with 7 books it gets the first
        // 5 books. Real and sample covers are never mixed. Only five samples exist, so a count
        // above 5 still shows at most five.
        binding.previewBookShelf.bookBriroLia = if (books.size < bookShelfViewCount) {
            sampleBooks.take(bookShelfViewCount)
        } else {
            books.map { bd ->
                BookShelfItem(
                    thumbImageUrl = bd.thumbImageUrl, amazonImageUrl = bd.amazonImageUrl, book = bd
                )
            }.take(bookShelfViewCount)
        }
    }

}
