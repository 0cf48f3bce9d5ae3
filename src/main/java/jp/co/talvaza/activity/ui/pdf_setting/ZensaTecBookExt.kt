package jp.co.talvaza.activity.ui.pdf_setting

import androidx.lifecycle.LiveData
import app.pdfreader.directions.BookDelegate
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

/** The book's reading setting, as the settings sheet reads it. */
internal val BookWithDownload.setting: BookSetting
    get() = getSetting()

/** The book a view model delegates to, as the settings sheet reads it. */
internal fun BookDelegate.book(): LiveData<BookWithDownload> = book
