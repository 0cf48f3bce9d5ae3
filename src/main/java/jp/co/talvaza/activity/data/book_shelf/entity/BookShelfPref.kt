/*
 * Persists the id of the last opened shelf, defaulting to ALL's id, and fetch converts it back
 * into a BookShelfType.
 */
package jp.co.talvaza.activity.data.book_shelf.entity

import android.content.Context

import pref.BasePref as c_2

/**
 * Remembers the book shelf the user last opened.
 */
class BookShelfPref(context: Context) :
    c_2(context) {

    var lastBookShelfId by intPref(BookShelfType.ALL.id)

    fun fetch(): BookShelfType {
        return BookShelfType.FROM(lastBookShelfId)
    }

    /**
     * If the assignment throws, the bulk edit is cancelled and the exception rethrown, so
     * commitBulkEdit runs only after a successful write.
     */
    fun saveLastBookShelf(bookShelfId: Int) {
        beginBulkEdit()
        try {
            lastBookShelfId = bookShelfId
        } catch (e: Exception) {
            cancelBulkEdit()
            throw e
        }
        commitBulkEdit()
    }
}
