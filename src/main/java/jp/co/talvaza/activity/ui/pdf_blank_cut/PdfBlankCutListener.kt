/*
 * Lists every callback the blank cut layout invokes and adds the toolbar's callbacks, so that one
 * object serves the whole binding.
 */
package jp.co.talvaza.activity.ui.pdf_blank_cut

import androidx.lifecycle.LiveData

/** What the blank cut screen's binding calls: its four buttons, the auto-crop state it shows, and the toolbar. */
interface PdfBlankCutListener : PDFBlankCutToolbarView.ToolbarCallbacks {
    fun getAutoCropState(): LiveData<Boolean>
    fun onAutoCropClick()
    fun onCropClick()
    fun onCancelClick()
    fun onNextClick()
}
