/*
 * Runs one login attempt for the view model: it shows loading, rejects blank input, logs in, syncs
 * the session and queues one of two background works depending on the remote book count, then
 * returns to idle.
 */
package app.login

import app.pdf2.UiState
import jp.co.talvaza.activity.ui.login.model.LoginUiError
import settings.tokenRepository

/** run lambda for login(). */
class LoginCoroutine(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String
) {
    suspend operator fun invoke() {
        try {
            // ローディング開始・入力チェック
            viewModel.uiState.value = UiState.Loading.instance
            if (email.isBlank() || password.isBlank()) {
                // Thrown rather than returned so the catch below turns it into a Failure state
                // like any other error.
                throw LoginUiError.EmptyArgumentException
            }

            // ログイン
            viewModel.settingsDataSource.tokenRepository.login(email, password)
            viewModel.sessionManager.sync()

            // 件数によって処理を分ける
            val count = viewModel.bookRepository.remote.count()

            // With books stored the new books are refreshed, with none all of them.
            if (count > 0) {
                viewModel.statusLazy.enqueueNewBooksWork()
            } else {
                viewModel.authService.enqueueRefreshWork()
            }

            // ローディング終了
            viewModel.uiState.value = UiState.Idle.instance
        } catch (e: Throwable) {
            // Any exception from the steps above, including the blank-input one, ends here and
            // leaves the UI in a Failure state.
            viewModel.uiState.value = UiState.Failure(e)
        }
    }

}
