package app.core

import jp.co.talvaza.activity.ui.splash.model.SplashUiModel.TokenTaskState
import zc.TokenService

/**
 * Publishes InProgress first, then exactly one terminal state: any result other than SUCCESS
 * counts as completed without a token.
 */
suspend fun SplashViewModel.fetchTokenCoroutine(){
    tokenTaskState.value = TokenTaskState.InProgress
    try {
        val tokenResult = tokenRepository.fetchToken()
        if (tokenResult == TokenService.TokenResult.SUCCESS) {
            tokenTaskState.value = TokenTaskState.CompletedWithToken
        } else {
            tokenTaskState.value = TokenTaskState.CompletedWithoutToken
        }
    } catch (appErr: Throwable) {
        tokenTaskState.value = TokenTaskState.Error(appErr)
    }
}
