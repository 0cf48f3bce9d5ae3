/*
 * Maps PdfPageSetting onto two boolean preferences, one per field: fetch builds a new
 * PdfPageSetting from both, and save writes both inside a single bulkEdit block.
 */
package jp.co.talvaza.activity.data.setting.entity

import android.content.Context
import store.ObjectStorage
import pref.BasePref as PreferenceBase

class PdfPageSettingPref(context: Context) : PreferenceBase(context),
    ObjectStorage<PdfPageSetting> {
    var pageAnimationEnabled by booleanPref()
    /**
     * Default true matches the default of pageFastForwardEnabled in PdfPageSetting.
     */
    var pageFastForwardEnabled by booleanPref(default = true)

    override fun fetch(): PdfPageSetting =
        PdfPageSetting(
            pageAnimationEnabled = pageAnimationEnabled,
            pageFastForwardEnabled = pageFastForwardEnabled
        )

    override fun save(data: PdfPageSetting) {
        bulkEdit {
            pageAnimationEnabled = data.pageAnimationEnabled
            pageFastForwardEnabled = data.pageFastForwardEnabled
        }
    }
}
