/*
 * Uses BookShelfView's drawing unchanged for the background preview.
 */
package jp.co.talvaza.activity.ui.my_books_background_setting

import android.content.Context
import android.util.AttributeSet
import app.mybooks.BookShelfView
import databinding.ViewBookShelfBinding
import jp.co.talvaza.activity.ui.my_books_background_setting.model.BookShelfSetting

/**
 * The shelf of the background preview: the sample or user books on the chosen background, which the base view
 * draws; the preview adds nothing of its own to a row.
 */
class PreviewBookShelfView(context: Context, attrs: AttributeSet) : BookShelfView(context, attrs) {

    /**
     * Left empty, so neither the row binding nor the row's BookShelfSetting is used here.
     */
    override fun bindShelf(binding: ViewBookShelfBinding, setting: BookShelfSetting) {
    }
}
