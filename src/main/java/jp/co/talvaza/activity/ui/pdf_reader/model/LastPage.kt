/*
 * Holds two page numbers, one local and one remote, as a value.
 */
package jp.co.talvaza.activity.ui.pdf_reader.model

data class LastPage(val local: Int, val remote: Int)
