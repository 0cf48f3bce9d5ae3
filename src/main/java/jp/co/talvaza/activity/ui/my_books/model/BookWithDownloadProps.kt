/*
 * Extension properties with no backing field, so each read calls the entity's getter again and
 * returns whatever that getter gives at that moment.
 */
package jp.co.talvaza.activity.ui.my_books.model

import jp.co.talvaza.activity.data.book.entity.BookCover
import jp.co.talvaza.activity.data.book.entity.BookSetting
import jp.co.talvaza.activity.data.book.entity.BookWithDownload

// The My books views read a book's cover and setting as properties; the entity has getCover()/getSetting().
val BookWithDownload.cover: BookCover get() = getCover()
val BookWithDownload.setting: BookSetting get() = getSetting()
