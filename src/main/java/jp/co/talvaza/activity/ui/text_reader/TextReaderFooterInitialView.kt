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
   * Hides the resume button for zero or negative values and shows it for a positive one (a line
   * past the first to go on from).
   */
  fun setLineOfReading(lineOfReading: Int) {
    if (lineOfReading <= 0) {
      binding.lineOfReading.visibility = View.GONE
    }
    if (lineOfReading > 0) binding.lineOfReading.visibility = View.VISIBLE
  }

  interface Listener {

    fun onPreviousClicked()

    fun onNextClicked()
  }
}
