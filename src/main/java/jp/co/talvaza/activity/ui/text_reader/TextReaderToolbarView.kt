/*
 * Text reader toolbar that passes a Listener to its binding for the close, font and settings
 * actions. It also shows a monochrome icon that matches the book's MonochromeMode.
 */
package jp.co.talvaza.activity.ui.text_reader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import jp.co.talvaza.activity.R
import jp.co.talvaza.activity.data.book.entity.BookSetting
import app.ui.textreader.ToolbarBindingFactory

class TextReaderToolbarView(context: Context, attributes: AttributeSet?) : FrameLayout(context, attributes) {

  /**
   * No init block uses the binding, so it is built on the first setListener or setMonochromeMode
   * call.
   */
  private val bindingLazy = lazy(ToolbarBindingFactory(context, this))
  private val binding by bindingLazy

  fun setListener(listener: Listener) {
    // The listener is stored in the binding's viewModel variable rather than in a field of this
    // view.
    binding.viewModel = listener
  }

  /**
   * The when has no else branch, so it must cover every MonochromeMode; a new mode needs its own
   * drawable here.
   */
  fun setMonochromeMode(monochromeMode: BookSetting.MonochromeMode) {
    binding.ToggleMonochromeButton.setImageDrawable(
      when (monochromeMode) {
        BookSetting.MonochromeMode.WHITE -> ContextCompat.getDrawable(binding.ToggleMonochromeButton.context, R.drawable.ic_pdf_setting_white)
        BookSetting.MonochromeMode.BLACK -> ContextCompat.getDrawable(binding.ToggleMonochromeButton.context, R.drawable.ic_pdf_setting_black)
      }
    )
  }

  interface Listener {

    fun onCloseClicked()

    fun onFontClicked()

    fun onSettingsClicked()
  }
}
