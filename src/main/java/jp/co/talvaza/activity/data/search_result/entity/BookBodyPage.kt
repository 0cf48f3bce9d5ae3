/*
 * Holds the same page-and-body pair as Page, but with mutable properties.
 */
package jp.co.talvaza.activity.data.search_result.entity

data class BookBodyPage(
    var page: String,
    var body: String
)
