/*
 * Footer bar for the text reader. At construction it fills the speed and font-size dropdowns from
 * string arrays, preselects an entry in each and sets the remaining-time label to zero. After
 * that, callers supply listeners for the toggle button and the two spinners and push in the
 * reading state and remaining time.
 */
package jp.co.talvaza.activity.ui.text_reader

import android.content.Context
import android.util.AttributeSet
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import jp.co.talvaza.activity.R
import app.ui.textreader.FooterReadingBindingFactory

class TextReaderFooterReadingView(context: Context, attributes: AttributeSet?) : FrameLayout(context, attributes) {

  /**
   * The factory runs on the first use of binding, which happens in init, so the binding exists as
   * soon as the view is constructed.
   */
  private val bindingLazy = lazy(FooterReadingBindingFactory(context, this))
  private val binding by bindingLazy

  init {
    // Init Text Reading Speed Rate dropdown menu
    run {
      val spinnerAdapter = ArrayAdapter(
        context,
        R.layout.view_text_reader_custom_spinner,
        resources.getStringArray(R.array.text_reading_speed)
      )
      spinnerAdapter.setDropDownViewResource(R.layout.view_text_reader_custom_spinner_item)

      binding.sizeSpinner.adapter = spinnerAdapter
      // Preselects the second entry of text_reading_speed; the index must stay within that array's
      // length.
      binding.sizeSpinner.setSelection(1)
    }
    // Init Text Font Size dropdown menu
    run {
      val spinnerAdapter = ArrayAdapter(
        context,
        R.layout.view_text_reader_custom_spinner,
        resources.getStringArray(R.array.text_font_size)
      )
      spinnerAdapter.setDropDownViewResource(R.layout.view_text_reader_custom_spinner_item)

      binding.fontSpinner.adapter = spinnerAdapter
      // Preselects the third entry of text_font_size.
      binding.fontSpinner.setSelection(2)
    }

    // Shows 0 minutes and 0 seconds until setRemainTime is called.
    binding.pageText.text = context.getString(R.string.text_reading_time_left, 0, 0)
  }

  fun setListener(listener: TextReaderFooterReadingView.Listener) {
    binding.footerListener = listener
  }

  /**
   * Shows the pause icon while reading and the play icon otherwise.
   */
  fun setIsReading(isReading: Boolean) {
    binding.toggleReadingButton.setImageDrawable(
      if (isReading) {
        ContextCompat.getDrawable(binding.toggleReadingButton.context, R.drawable.ic_pause)
      } else {
        ContextCompat.getDrawable(binding.toggleReadingButton.context, R.drawable.ic_play)
      }
    )
  }

  /**
   * Treats time as seconds and splits it into minutes and seconds: 125 gives 2 minutes and 5
   * seconds.
   */
  fun setRemainTime(time: Long) {
    val rmTimeMin = (time / 60).toInt()
    val rmTimeSec = time.mod(60L).toInt()

    binding.pageText.text = context.getString(R.string.text_reading_time_left, rmTimeMin, rmTimeSec)
  }

  /**
   * sizeSpinner holds the speed-rate entries, so this listener receives speed selections.
   */
  fun setTextSpeedRateSpinnerListener(listener: AdapterView.OnItemSelectedListener) {
    binding.sizeSpinner.onItemSelectedListener = listener
  }

  fun setTextFontSizeSpinnerListener(listener: AdapterView.OnItemSelectedListener) {
    binding.fontSpinner.onItemSelectedListener = listener
  }

  interface Listener {

    fun onToggleReading()
  }
}
