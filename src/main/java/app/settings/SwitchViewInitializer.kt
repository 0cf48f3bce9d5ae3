/*
 * Lazy initializer for a row's switch; with no settings_row_switch in the view, the !! throws on
 * first access.
 */
package app.settings

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import jp.co.talvaza.activity.R

/** Finds a switch row's switch (kind 0), for the row's lazy switchView. */
class SwitchViewInitializer(private val view: View, private val kind: Int) : () -> SwitchMaterial {
    override fun invoke(): SwitchMaterial = view.findViewById(R.id.settings_row_switch)!!
}
