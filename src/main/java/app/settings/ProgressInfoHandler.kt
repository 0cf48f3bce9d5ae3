package app.settings

import jp.co.talvaza.activity.ui.settings.SettingsFragment

/** Observer of the settings screen's progressInfo; ProgressInfo carries no fields, so there is nothing to show. */
class ProgressInfoHandler(private val fragment: SettingsFragment) : (ProgressInfo) -> Unit {
    override fun invoke(info: ProgressInfo) {
    }
}
