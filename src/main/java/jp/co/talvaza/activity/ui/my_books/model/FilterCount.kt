/*
 * Pairs two book counts, one for each PDF filter category, as a value type.
 */
package jp.co.talvaza.activity.ui.my_books.model

data class FilterCount(val originalPdf: Int, val turningPdf: Int)
