package app.core

import ka.MyBooksMenuTypes

/**
 * Persists the chosen display state unchanged.
 */
suspend fun SplashViewModel.saveDisplayCoroutine(displayState: MyBooksMenuTypes.DisplayState){
    displaySettingRepository.saveDisplaySettings(displayState)
}
