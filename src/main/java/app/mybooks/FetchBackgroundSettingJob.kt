/*
 * Fetches the background setting and publishes it to backgroundSettingSource, logging through
 * Timber and keeping the old value on failure.
 */
package app.mybooks

import timber.log.Timber as a_2
import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting

suspend fun fetchMyBooksBackgroundSetting(viewModel: MyBooksViewModel) {
    val setting = try {
        // A result of another type throws here and is handled like a fetch failure.
        viewModel.getSettingRepository().settingRepository.fetch() as MyBooksBackgroundSetting
    } catch (e: Throwable) {
        a_2.e(e)
        return
    }
    viewModel.backgroundSettingSource.value = setting
}
