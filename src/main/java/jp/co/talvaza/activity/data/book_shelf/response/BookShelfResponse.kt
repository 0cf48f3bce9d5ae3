/*
 * Holds one shelf as received; the mapping functions default or skip its nullable sort_key,
 * book_ids and books_count.
 */
package jp.co.talvaza.activity.data.book_shelf.response

data class BookShelfResponse(
    val id: Int,
    val user_id: Int,
    val name: String,
    val sort_key: Int?,
    val theme: String,
    val last_user_operated_at: String,
    val created_at: String,
    val updated_at: String,
    val book_ids: List<Int>?,
    val books_count: Int?
)
