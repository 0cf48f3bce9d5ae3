/*
 * Stores the chosen MyBooksBackgroundSetting in one object preference, with DEFAULT as its
 * default, and exposes it through ObjectStorage, where fetch reads and save writes that same
 * property.
 */
package jp.co.talvaza.activity.data.setting.entity

import android.content.Context
import store.ObjectStorage
import pref.BasePref as PreferenceBase

class MyBooksBackgroundSettingPref(context: Context) : PreferenceBase(context),
    ObjectStorage<MyBooksBackgroundSetting> {
    var backgroundImage by objectPref(
        obtainClz = { MyBooksBackgroundSetting::class },
        default = MyBooksBackgroundSetting.DEFAULT
    )

    override fun fetch(): MyBooksBackgroundSetting = backgroundImage

    override fun save(data: MyBooksBackgroundSetting) {
        backgroundImage = data
    }
}
