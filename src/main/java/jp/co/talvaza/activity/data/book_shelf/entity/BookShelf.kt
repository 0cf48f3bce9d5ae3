/*
 * Room entity for a row of the bookshelves table. Its companion builds in-memory shelves for the
 * two built-in shelf kinds. These take their ids from BookShelfType, use zero for the user id and
 * sort key, and use empty strings for the theme and timestamps. Only the name and book count are
 * supplied by the caller.
 */
package jp.co.talvaza.activity.data.book_shelf.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * booksCount has no ColumnInfo, so Room stores it under the column name booksCount.
 */
@Entity(tableName = "bookshelves")
data class BookShelf constructor(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "user_id") val userId: Int,
    val name: String,
    @ColumnInfo(name = "sort_key") val sortKey: Int?,
    val theme: String,
    @ColumnInfo(name = "last_user_operated_at") val lastUserOperatedAt: String,
    @ColumnInfo(name = "created_at") val createdAt: String,
    @ColumnInfo(name = "updated_at") val updatedAt: String,
    val booksCount: Int
) {
    companion object {
        /**
         * Uses id 1 from BookShelfType.ALL, so BookShelfType.FROM maps this shelf back to ALL.
         */
        fun createBookShelfForAll(name: String, booksCount: Int): BookShelf {
            return BookShelf(
                id = BookShelfType.ALL.id,
                userId = 0,
                name = name,
                sortKey = 0,
                theme = "",
                lastUserOperatedAt = "",
                createdAt = "",
                updatedAt = "",
                booksCount = booksCount
            )
        }

        /**
         * Identical to createBookShelfForAll except for the id, which is 2 from RECENTLY_READ.
         */
        fun createBookShelfForRecentlyRead(name: String, booksCount: Int): BookShelf {
            return BookShelf(
                id = BookShelfType.RECENTLY_READ.id,
                userId = 0,
                name = name,
                sortKey = 0,
                theme = "",
                lastUserOperatedAt = "",
                createdAt = "",
                updatedAt = "",
                booksCount = booksCount
            )
        }
    }
}
