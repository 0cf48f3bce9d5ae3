/*
 * Runs the token check and records each stage in tokenTaskState, which drives the splash uiState.
 */
package app.core

import jp.co.talvaza.activity.ui.splash.model.SplashUiModel.TokenTaskState
import app.usecase.login.GetTokenState.GetTokenStateResult

suspend fun SplashViewModel.fetchToken(){
    // Set before the suspending call so observers see InProgress while it runs.
    tokenTaskState.value = TokenTaskState.InProgress
    try {
        val tokenResult = tokenRepository.execute()
        if (tokenResult == GetTokenStateResult.Authenticated) {
            tokenTaskState.value = TokenTaskState.CompletedWithToken
        } else {
            tokenTaskState.value = TokenTaskState.CompletedWithoutToken
        }
    } catch (appErr: Throwable) {
        // Any Throwable becomes an Error state rather than leaving InProgress.
        tokenTaskState.value = TokenTaskState.Error(appErr)
    }
}
