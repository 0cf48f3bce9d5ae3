package jp.co.talvaza.activity.ui.my_books

import android.content.Context
import android.util.AttributeSet
import app.mybooks.BookShelfView
import databinding.ViewBookShelfBinding
import jp.co.talvaza.activity.ui.my_books_background_setting.model.BookShelfSetting

/**
 * One shelf row of the My books grid (item_my_book_row): the row's books on the chosen background, which the
 * base view draws; the row adds nothing of its own.
 */
class MyBookShelfView(context: Context, attrs: AttributeSet) : BookShelfView(context, attrs) {

    override fun bindShelf(binding: ViewBookShelfBinding, setting: BookShelfSetting) {
    }
}
