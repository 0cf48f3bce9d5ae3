/*
 * Holds a book id and page count as strings, plus one Page.
 */
package jp.co.talvaza.activity.data.search_result.detail.entity

data class BodyDetail(
    val book_id: String,
    val page_count: String,
    val top_hit: Page
)
