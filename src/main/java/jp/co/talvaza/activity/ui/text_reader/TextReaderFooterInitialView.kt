package jp.co.talvaza.activity.ui.text_reader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ui.textreader.FooterInitialBindingFactory

class TextReaderFooterInitialView(context: Context, attributes: AttributeSet?) : FrameLayout(context, attributes) {

  /**
   * The binding is created on first use of any setter, not at construction.
   */
  private val bindingLazy = lazy(FooterInitialBindingFactory(context, this))
  private val binding by bindingLazy

  fun setListener(listener: Listener) {
    binding.listener = listener
  }

  /**
   * Only hides the line for zero or negative values; a positive value never makes a hidden line
   * visible again.
   */
  fun setLineOfReading(lineOfReading: Int) {
    if (lineOfReading <= 0) {
      binding.lineOfReading.visibility = View.GONE
    }
  }

  interface Listener {

    fun onPreviousClicked()

    fun onNextClicked()
  }
}
