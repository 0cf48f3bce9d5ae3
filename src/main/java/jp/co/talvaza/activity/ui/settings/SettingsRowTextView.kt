/*
 * A settings row view that inflates its own row layout into itself and exposes the text of one
 * TextView in that layout as a readable and writable value.
 */
package jp.co.talvaza.activity.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import jp.co.talvaza.activity.R
import settingsrow.ImageFilterBindingBase

class SettingsRowTextView(context: Context, attrs: AttributeSet) : ImageFilterBindingBase(context, attrs) {

  /**
   * Looked up on first access and cached, so the layout must already be inflated by then; the !!
   * throws if the layout has no view with this id.
   */
  private val mySettingValueView by lazy {
    findViewById<TextView>(R.id.settings_row_text_view_setting_value)!!
  }

  var mySettingValue: CharSequence
    get() = mySettingValueView.text
    set(value) {
      mySettingValueView.text = value
    }

  /**
   * Inflates with this view as the root, so the row's children are attached here and findViewById
   * above can find them.
   */
  override fun inflateLayout() {
    View.inflate(context, R.layout.view_settings_row_text, this)
  }
}
