/*
 * Holds one saved search word, with an id that may be null.
 */
package jp.co.talvaza.activity.data.search.entity

data class SearchHistoryEntity(
    var id: Int?=null,
    var word: String = ""
)
