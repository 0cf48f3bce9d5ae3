/*
 * Logs in, syncs, then enqueues refresh work; LoginCompleted is set only after all three succeed,
 * and any throw sets Error instead.
 */
package app.core

import jp.co.talvaza.activity.ui.splash.model.SplashUiModel.TokenTaskState
import settings.login

suspend fun SplashViewModel.login(user: String, pass: String){
    try {
        loginService.login(user, pass)
        syncService.sync()
        session.enqueueRefreshWork()
        tokenTaskState.value = TokenTaskState.LoginCompleted
    } catch (appErr: Throwable) {
        tokenTaskState.value = TokenTaskState.Error(appErr)
    }
}
