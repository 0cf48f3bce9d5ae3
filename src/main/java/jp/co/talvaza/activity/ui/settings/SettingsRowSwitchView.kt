/*
 * A SettingsRowView that inflates the switch row layout into itself and exposes a SwitchMaterial
 * through a lazily initialised property.
 */
package jp.co.talvaza.activity.ui.settings

import android.content.Context
import android.util.AttributeSet
import app.settings.SettingsRowView
import app.settings.SwitchViewInitializer
import com.google.android.material.switchmaterial.SwitchMaterial
import jp.co.talvaza.activity.R

class SettingsRowSwitchView(context: Context, attrs: AttributeSet) :
    SettingsRowView(context, attrs) {

    /**
     * Created by SwitchViewInitializer on first access rather than at construction.
     */
    val switchView: SwitchMaterial by lazy(SwitchViewInitializer(this, 0))

    override fun inflateLayout() {
        inflate(context, R.layout.view_settings_row_switch, this)
    }
}
