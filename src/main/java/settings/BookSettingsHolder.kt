/*
 * fetch reads the store on every call, with no caching, and casts the result to
 * MyBooksBackgroundSetting.
 */
package settings

import app.settings2.MyBooksBackgroundSettingStore
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting

/**
 * Reads the stored My books background (DEFAULT until one is chosen); [type] is the role number the
 * DI graph gives it.
 */
class BookSettingsHolder(private val store: MyBooksBackgroundSettingStore, val type: Int) {
    fun fetch(): MyBooksBackgroundSetting = store.fetch() as MyBooksBackgroundSetting
}
