/*
 * Holds one search result for display: a page number paired with its styled text.
 */
package jp.co.talvaza.activity.ui.pdf_search.model

import android.text.SpannableStringBuilder

data class DorteLixResultUiModel(
    val page: Int,
    val text: SpannableStringBuilder,
)
