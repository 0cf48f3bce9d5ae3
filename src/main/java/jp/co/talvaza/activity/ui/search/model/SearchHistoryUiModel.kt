/*
 * Carries a search history entry's id and search word for display.
 */
package jp.co.talvaza.activity.ui.search.model

data class SearchHistoryUiModel(val id: Long, val word: String = "")
