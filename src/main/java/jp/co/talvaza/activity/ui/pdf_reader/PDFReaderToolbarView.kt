/*
 * Inflates the toolbar's data-bound layout into this frame at construction and passes the given
 * ToolbarListener to the binding, so the toolbar buttons call back into it.
 */
package jp.co.talvaza.activity.ui.pdf_reader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.databinding.ReaderToolbarBinding

import jp.co.talvaza.activity.R

class PDFReaderToolbarView(
  context: Context,
  attrs: AttributeSet?,
): FrameLayout(context, attrs, 0) {
  /**
   * Because attachToParent is true, the inflated layout becomes a child of this FrameLayout.
   */
  val binding: ReaderToolbarBinding = DataBindingUtil.inflate<ReaderToolbarBinding>(LayoutInflater.from(context), R.layout.view_pdf_reader_toolbar, this, true, null)
  fun setListener(listener: ToolbarListener) {
    binding.toolbarListener = listener
  }

  /**
   * Each method is the callback for one toolbar action.
   */
  interface ToolbarListener {
    fun navigateBack()
    fun showPageJump()
    fun onBookmarkButtonClicked()
    fun onSearchButtonClicked()
    fun onReaderButtonClicked()
  }

}
