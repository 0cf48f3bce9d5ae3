/*
 * A SettingsRowView whose inflateLayout adds the button row layout directly to this view.
 */
package jp.co.talvaza.activity.ui.settings

import android.content.Context
import android.util.AttributeSet
import app.settings.SettingsRowView
import jp.co.talvaza.activity.R

class SettingsRowButtonView(context: Context, attrs: AttributeSet) :
    SettingsRowView(context, attrs) {

    override fun inflateLayout() {
        inflate(context, R.layout.view_settings_row_button, this)
    }
}
