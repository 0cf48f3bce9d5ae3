/*
 * Gives each reading-settings tool fixed label and icon resources as singleton objects, so the
 * sheet can switch on the sealed type and Java code can read the fields directly through JvmField.
 */
package jp.co.talvaza.activity.ui.pdf_setting

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import jp.co.talvaza.activity.R

/**
 * The tools of the reading-settings sheet, with the label and the icon shown when the tool is
 * off ([iconRes]) or on for the book ([iconOnRes]).
 */
sealed class PDFToolItem(
    @JvmField @StringRes val labelRes: Int,
    @JvmField @DrawableRes val iconRes: Int,
    @JvmField @DrawableRes val iconOnRes: Int,
) {
    /**
     * Uses the same drawable for both states, so the page list tool looks the same whether off or
     * on.
     */
    object PageListToolItem :
        PDFToolItem(R.string.pdf_setting_page_list, R.drawable.ic_pdf_tool_page_list, R.drawable.ic_pdf_tool_page_list)

    object BlankCutToolItem :
        PDFToolItem(R.string.pdf_setting_blank_cut, R.drawable.ic_pdf_tool_blank_cut, R.drawable.ic_pdf_tool_blank_cut_on)

    object MemoToolItem : PDFToolItem(R.string.pdf_setting_memo, R.drawable.ic_pdf_tool_memo, R.drawable.ic_pdf_tool_memo_on)
}
