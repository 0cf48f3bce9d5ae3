/*
 * Describes a full reset, a change at an index, or new data for an index.
 */
package jp.co.talvaza.activity.ui.search_result.model

sealed class SearchResultWordState<out T> {
    object Reset : SearchResultWordState<Nothing>()
    data class Notify<T>(val index: Int) : SearchResultWordState<T>()
    data class Update<T : Any>(val index: Int, val data: T) : SearchResultWordState<T>()
}
