/*
 * Holds one page's number and text for display, with a highlight color resource that defaults to
 * green.
 */
package jp.co.talvaza.activity.ui.search_result.detail.model

import androidx.annotation.ColorRes
import jp.co.talvaza.activity.R

data class BookBodyPageUiModel(
    val id: String,
    val page: String,
    val body: String,
    @ColorRes
    val highlightColorRes: Int = R.color.green_8EB740
)
