/*
 * Pairs a page value with its body text, both kept as strings.
 */
package jp.co.talvaza.activity.data.search_result.detail.entity

data class Page(
    val page: String,
    val body: String
)
