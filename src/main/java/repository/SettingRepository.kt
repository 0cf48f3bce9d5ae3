/*
 * save hands the setting to the store unchanged; BookSettingsHolder reads this setting through the
 * same store type.
 */
package repository

import app.settings2.MyBooksBackgroundSettingStore
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting

/**
 * Saves the chosen My books background; [type] is the role number the DI graph gives it.
 */
class SettingRepository(private val store: MyBooksBackgroundSettingStore, val type: Int) {
    fun save(setting: MyBooksBackgroundSetting) {
        store.save(setting)
    }
}
