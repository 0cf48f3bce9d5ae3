/*
 * Saves the menu display state as the menu order setting.
 */
package app.core

import app.settings.proto.MyBooksMenuTypes

suspend fun SplashViewModel.saveDisplay(displayState: MyBooksMenuTypes.DisplayState){
    displaySettingRepository.saveMenuOrder(displayState)
}
