/*
 * Persists a background setting through the view model's background store.
 */
package app.core

import jp.co.talvaza.activity.data.setting.entity.MyBooksBackgroundSetting

suspend fun SplashViewModel.saveBackground(setting: MyBooksBackgroundSetting){
    backgroundSettingRepository.save(setting)
}
